package com.obratec.pubsubsdk

import XMC.PubSub.Interface.StartSubscribeReq
import XMC.PubSub.Interface.StartSubscribeRsp
import XMC.PubSub.Model.StartSubscribeModel
import android.text.TextUtils
import com.calnonia.yuliyuli.pubsub.ChannelSubscription
import com.obratec.pubsubsdk.model.SubModel
import com.obratec.pubsubsdk.socketconn.ConnectionCoroutines
import request.ImRequest
import settings.ErrorResult
import settings.RequestSuccess
import app.view.ViewUtils2

/**
 * Subscribes a topic/channel pair on the server and reports each outcome to the listener on the
 * main context.
 */
class XmPubSubService {

    /**
     * 订阅频道
     *
     * @param model    订阅信息（包含topic和channel）
     * @param listener 订阅回调
     */
    private suspend fun subscribe(
        service: PubSubService,
        model: SubModel,
        listener: ChannelSubscription
    ) {
        service.logInfo("subscribe:model=$model")
        if (PubSubService.canConnect(service)) {
            PubSubService.runOnMainContext(service,{
                listener.onFailure(100003, "连接未建立")
            })
            return
        }
        // A model that already has listeners is not sent again; the new listener is added and
        // succeeds at once.
        val submodels: List<ChannelSubscription?>? = service.listenersByModel.get(model)
        if ((submodels?.size ?: 0) > 0) {
            PubSubService.addSubscriber(service,model, listener)
            PubSubService.runOnMainContext(service,{
                listener.onSuccess()
            })
            service.logInfo("重复订阅，直接回调成功:model=$model");
            return
        }
        // These checks run after the duplicate check, so only a model's first subscription is
        // checked for an empty topic or channel.
        if (TextUtils.isEmpty(model.topic)) {
            PubSubService.runOnMainContext(service,{
                listener.onFailure(104000, "topic不能为空")
            })
            return
        }
        if (TextUtils.isEmpty(model.channel)) {
            PubSubService.runOnMainContext(service, {
                listener.onFailure(104001, "channel不能为空")
            })
            return
        }
        if (service.loginInfo == null) {
            //未登录
            PubSubService.runOnMainContext(service,{
                listener.onFailure(100002, "登录信息为空")
            })
            return
        }
        // One timestamp feeds both the subscribe model and the request ts, so they always match.
        val currentTimeMillis: Long = System.currentTimeMillis()
        val loginInfo = service.loginInfo!!
        val subscribe: StartSubscribeModel = ViewUtils2.buildSubscribeRequest(
            model, loginInfo,
            currentTimeMillis
        )
        val req = StartSubscribeReq.Builder()
            .subscribe(subscribe)
            .ts(currentTimeMillis)
            .build()
        val request =
            ImRequest(StartSubscribeReq::class.java.name, req.encode())

        when (val result = ConnectionCoroutines.sendAndAwait(service.connection!!, request)) {
            is RequestSuccess -> {
                when (val response = result.value) {
                    is StartSubscribeRsp -> {
                        // Only code 0 counts as success; any other code goes to the listener
                        // unchanged.
                        if (response.code == null || response.code!! != 0) {
                            PubSubService.runOnMainContext(service,{
                                listener.onFailure(
                                    response.code!!,
                                    response.message
                                )
                            })
                            return
                        }

                        // The listener is stored only after the server accepts, so a rejected
                        // subscribe leaves no entry.
                        PubSubService.addSubscriber(service,model, listener)
                        PubSubService.runOnMainContext(service,{
                            listener.onSuccess()
                        })
                        return
                    }

                    else -> {}
                }
            }

            else -> {}
        }

        // Also reached for an unexpected response type, which reports code 0 and an empty message.
        PubSubService.runOnMainContext(service,{
            val code = if (result is ErrorResult) result.code else 0
            val msg = if (result is ErrorResult) result.message else ""
            listener.onFailure(code, msg)
        })
    }
}
