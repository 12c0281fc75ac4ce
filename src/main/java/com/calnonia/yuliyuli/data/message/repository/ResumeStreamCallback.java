/*
 * Keeps the repository, session state, session id and message id so that a failed stream resume
 * can be reported back to the repository.
 */
package com.calnonia.yuliyuli.data.message.repository;

/**
 * Callback for makeResumeStreamCallback: a failure is logged and handled in the repository.
 */
public final class ResumeStreamCallback {
    public final MessageRepositoryImpl repository;
    public final long msgId;
    public final SessionStreamState session;
    public final String sessionId;

    public ResumeStreamCallback(long msgId, SessionStreamState session, MessageRepositoryImpl repository, String sessionId) {
        this.repository = repository;
        this.msgId = msgId;
        this.session = session;
        this.sessionId = sessionId;
    }

    public final void onFailure(String errorMessage, int errorCode, boolean isRequestError) {
        this.repository.getLogger().warn("resumeStreamMessage onFailure(" + errorCode + ", isReqError=" + isRequestError + "): " + errorMessage);
        // The warning is logged on the calling thread first. The follow-up action then runs in a
        // coroutine through launchSafe and receives all four captured fields plus the error code
        // and message.
        this.repository.launchSafe(continuation -> new ResumeStreamFailureAction(this.repository, this.session, this.sessionId, this.msgId, errorCode, errorMessage).invoke(continuation));
    }
}
