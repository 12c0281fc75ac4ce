/*
 * Result callback where a failure carries an int code and a message string.
 */
package app.callbacks;

/**
 * 操作结果回调：成功或失败（错误码与错误信息）
 */
public interface OperationCallback {
    void onSuccess();
    void onFail(int code, String message);
}
