/*
 * Runs the blocking socket loops of an IM connection on the IO executor, working directly on the
 * fields of its reader or writer target. The reader loop decodes frames with FrameCodec until
 * stopRequested is set. It sends kick-out frames and read failures to the main thread, sends other
 * frames to the event hub, and finally closes its input wrappers. The writer loop takes
 * ImOutgoingMessage entries from the queue, encodes them as heartbeat or request packets, writes
 * and flushes them, and reports each result to the message callback. Once shutdownTime is set, it
 * drains the queue, closes the output stream and returns.
 */
package app.im.io;

import android.util.Log;

import app.im.io.IoEventTask;

import app.im.codec.FrameCodec;
import app.im.message.RequestData;
import app.im.session.ConnectOptions;
import app.im.session.ImOutgoingMessage;
import app.im.session.ImSendCallback;
import app.im.task.ImTaskSource;
import app.logging.ImLogger;
import app.queue.BoundedBlockingQueue;

import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;
import com.obratec.ting.android.im.core.constants.IMConnectionStatus;

import lifecycle.Threads;

import protocol.IMProtocolFrame;

import java.io.IOException;

// Runs the read loop (kind 0) or the write loop (any other kind) of an IM connection.
public final class IoTask implements ImTaskSource {

   /**
    * 0 pairs with an ImMessageReader target and any other value with an ImMessageWriter target;
    * the casts in getTaskName and run fail if the two do not match.
    */
   public final int kind;
   public final Object target;

   public IoTask(final Object target, final int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public String getTaskName() {
      StringBuilder builder;
      switch (kind) {
         case 0:

            builder = new StringBuilder();
            return PlanetUtils.appendAndBuild(builder, ((ImMessageReader)target).logTag, "_IO_Read");

         default:

            builder = new StringBuilder();
            return PlanetUtils.appendAndBuild(builder, ((ImMessageWriter)target).logTag, "_IO_Write");
      }
   }

   @Override
   public void run() {
      ImMessageReader reader;

      ImMessageWriter writer;
      ConnectOptions config;
      BoundedBlockingQueue queue;
      String logTag;

      switch (kind) {
         case 0:

            reader = (ImMessageReader)target;
            try {
               // stopRequested is checked only between frames, so a stop takes effect once the
               // current readFrame returns or throws.
               while (!reader.stopRequested) {
                  IMProtocolFrame frame = FrameCodec.readFrame(reader.bufferedSource);
                  // A null frame is logged and the loop goes on to the next read rather than
                  // stopping.
                  if (frame == null) {
                     ImLogger.logException(null, reader.logTag, "IMMessageReader Receive message Get Wrong Head Data!");
                  } else if (frame.type == 3 || "XMC.Base.KickOut".equals(frame.messageName)) {
                     if (reader.eventHub != null) {
                        Threads.runOnMain(new IoEventTask(24, (ImMessageReader)reader, (IMProtocolFrame)frame));
                     }
                     ImLogger.logReceive(reader.logTag, "IMMessageReader Get KickOut Msg: " + frame.messageName + ":" + frame.toString());
                  } else {
                     reader.eventHub.k(frame);
                     ImLogger.logReceive(reader.logTag, "IMMessageReader Receive message " + frame.messageName + ":" + frame.toString());
                  }
               }
            } catch (final IOException ioE) {
               // An IOException after a requested stop is expected from the closed stream and is
               // not reported; otherwise code 23 is posted to the main thread and the error is
               // logged.
               if (!reader.stopRequested) {
                  final String message = "Read Msg Failed For IOExeception, ErrInfo: " + ioE.getMessage();
                  if (reader.eventHub != null) {
                     Threads.runOnMain(new IoEventTask(23, reader, message));
                  }
                  ImLogger.logException(ioE, reader.logTag, "IMMessageReader Read Msg Get IOExeception, ErrInfo: " + ioE.getMessage());
               }
            } catch (final Exception e) {
               // Other exceptions end the loop with only a log entry.
               ImLogger.logException(e, reader.logTag, "IMMessageReader Read Msg Get Some Exception, ErrInfo: " + e.getMessage());
            } finally {
               // Runs however the loop ends; if closing socketInput throws, bufferedSource is left
               // unclosed.
               if (reader.socketInput != null) {
                  try {
                     reader.socketInput.close();
                     reader.bufferedSource.close();
                  } catch (final IOException ioE) {
                     ioE.printStackTrace();
                  }
               }
            }
            return;

         default:

            writer = (ImMessageWriter)target;
            config = writer.sessionConfig;
            queue = writer.sendQueue;
            logTag = writer.logTag;

            // Each pass checks for shutdown first, then blocks for one message, writes it and
            // reports the outcome to that message's callback.
            while (true) {

               if (writer.shutdownTime != null) {
                  try {
                     // Shutdown drain: queued messages are still encoded and written, and each
                     // callback gets onSuccess or onFail 10010; unlike the live path, type 2
                     // heartbeats skip the connection status check here.
                     while (!queue.isEmpty()) {
                        ImOutgoingMessage message = (ImOutgoingMessage) queue.remove();
                        if (message != null) {
                           RequestData requestData = message.request;
                           int type = requestData.type;
                           IMProtocolFrame frame;
                           // Types 2 and 3 become heartbeat packets built with false and true
                           // respectively and carry the request's uniqueId; every other type is
                           // built from the request data.
                           if (type == 2) {
                              frame = FrameCodec.buildHeartbeatPacket(false, config);
                              frame.requestId = message.request.uniqueId;
                           } else if (type == 3) {
                              frame = FrameCodec.buildHeartbeatPacket(true, config);
                              frame.requestId = message.request.uniqueId;
                           } else {
                              frame = FrameCodec.buildRequestPacket(requestData);
                           }

                           byte[] bytes = FrameCodec.encodeFrame(frame);
                           try {
                              writer.socketOutput.write(bytes, 0, bytes.length);
                              writer.socketOutput.flush();
                              message.callback.onSuccess();
                              String tag = "IMMessageWriter";
                              StringBuilder b = new StringBuilder();
                              b.append("Send message: ");
                              b.append(ImOutgoingMessage.class.getCanonicalName());
                              b.append(", Message:");
                              b.append(message);
                              Log.i(tag, b.toString());
                           } catch (IOException e2) {
                              message.callback.onFail(10010, "Write Msg Failed For IOException, ErrInfo: " + e2.getMessage());
                           }
                        }
                     }
                  } catch (Exception e3) {
                     e3.printStackTrace();
                     ImLogger.logException(e3, logTag, "IMMessageWriter Exception flushing queue during shutdown, ignore and continue!");
                  }
                  // Discards whatever remains if the drain loop stopped on an exception.
                  queue.clear();

                  // Flush then close; the nested finally makes close run even if the flush throws.
                  try {
                     try {
                        ImLogger.info(logTag, "IMMessageWriter Flush stream Os:" + writer.socketOutput.toString());
                        writer.socketOutput.flush();
                     } catch (Exception e4) {
                        e4.printStackTrace();
                     }
                  } finally {
                     try {
                        ImLogger.info(logTag, "IMMessageWriter Close stream Os:" + writer.socketOutput.toString());
                        writer.socketOutput.close();
                     } catch (IOException e5) {
                        e5.printStackTrace();
                     }
                  }
                  ImLogger.info(logTag, "IMMessageWriter is close!");

                  return;
               }
               ImOutgoingMessage msg = null;
               try {
                  // If interrupted, msg stays null and the interrupt is logged only when the queue
                  // is not shut down; a null msg loops back to the shutdown check.
                  msg = (ImOutgoingMessage) queue.take();
               } catch (InterruptedException e) {

                  queue.lock.lock();
                  boolean shouldBeInterrupted;
                  try {
                     shouldBeInterrupted = queue.shutdown;
                  } finally {
                     queue.lock.unlock();
                  }

                  String tag = "IMMessageWriter";
                  String message = "Message writer thread was interrupted. Don't do that. Use disconnect() instead.";
                  if (!shouldBeInterrupted) {
                     Log.i(tag, message, e);
                  }
               }
               if (msg == null) {
                  continue;
               }

               String payload = "IMMessageWriter Write Msg: " + msg;
               ImLogger.logSend(logTag, payload);

               ImSendCallback callback = msg.callback;
               RequestData data = msg.request;
               try {

                  IMProtocolFrame frame;

                  // Type 2 heartbeats go out only in CONNECTED or TESTING; otherwise the callback
                  // gets onFail 10020 and continue skips the write.
                  if (data.type == 2) {
                     IMConnectionStatus connectionStatus = writer.connectionStatus;
                     if (connectionStatus != IMConnectionStatus.CONNECTED && connectionStatus != IMConnectionStatus.TESTING) {
                        callback.onFail(10020, "Write HeartCheck Msg Failed, errInfo: IMMessageWriter is not in Connected or Testing state!");
                        continue;
                     }
                     frame = FrameCodec.buildHeartbeatPacket(false, config);
                     frame.requestId = data.uniqueId;

                  } else {
                     if (data.type != 3) {
                        frame = FrameCodec.buildRequestPacket(data);
                     } else {
                        frame = FrameCodec.buildHeartbeatPacket(true, config);
                        frame.requestId = data.uniqueId;
                     }
                  }

                  byte[] arr = FrameCodec.encodeFrame(frame);

                  String logString = "s4. Write MsgContent To IOWriter In Process!: MsgUniqueId=" + data.uniqueId + " MsgName: " + data.messageName + " MsgType: " + data.type + " isJoinMsg: " + data.isJoinMsg;
                  ImLogger.logSend(logTag, logString);

                  writer.socketOutput.write(arr, 0, arr.length);
                  writer.socketOutput.flush();
                  if (queue.isEmpty()) {
                     writer.socketOutput.flush();
                  }
                  // onSuccess fires only after the write and flush return without an IOException.
                  callback.onSuccess();
                  String success = "s4. Write MsgContent To IOWriter Success! MsgTypeName=" + frame.messageName + " MsgUniqueId=" + frame.requestId;
                  ImLogger.logSend(logTag, success);
               } catch (IOException e) {
                  ImLogger.logException(e, logTag, "Write Msg Catch IOException!");
                  callback.onFail(10010, "Write Msg Failed For IOExeception, ErrInfo: " + e.getMessage());
                  if (writer.shutdownTime != null) {
                     continue;
                  }
                  String message = "Write Msg Failed For IOExeception, ErrInfo: " + e.getMessage();
                  if (writer.eventHub != null) {
                     Threads.runOnMain(new IoEventTask(25, writer, message));
                  }
                  ImLogger.logException(e, logTag, "IMMessageWriter Get IOExeception, ErrInfo: " + e.getMessage());
               }

            }
      }

   }
}
