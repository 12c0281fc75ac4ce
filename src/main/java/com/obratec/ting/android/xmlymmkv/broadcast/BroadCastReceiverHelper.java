/*
 * Creates one receiver each for save, delete, update and global refresh. All four are held only in
 * local variables of the constructor, and the context argument is not referenced.
 */
package com.obratec.ting.android.xmlymmkv.broadcast;

import android.content.Context;

import com.obratec.ting.android.xmlymmkv.broadcast.receiver.DeleteBroadCastReceiver;
import com.obratec.ting.android.xmlymmkv.broadcast.receiver.GlobalRefreshBroadCastReceiver;
import com.obratec.ting.android.xmlymmkv.broadcast.receiver.SaveBroadCastReceiver;
import com.obratec.ting.android.xmlymmkv.broadcast.receiver.UpdateBroadCastReceiver;

public class BroadCastReceiverHelper {
    public BroadCastReceiverHelper(Context context) {
        final SaveBroadCastReceiver saveBroadCastReceiver = new SaveBroadCastReceiver();
        final DeleteBroadCastReceiver deleteBroadCastReceiver = new DeleteBroadCastReceiver();
        final UpdateBroadCastReceiver updateBroadCastReceiver = new UpdateBroadCastReceiver();
        final GlobalRefreshBroadCastReceiver refreshBroadCastReceiver = new GlobalRefreshBroadCastReceiver();
    }
}
