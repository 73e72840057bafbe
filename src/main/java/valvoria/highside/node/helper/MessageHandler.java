/*
 * Single-method callback that receives an Android Message to handle.
 */
package valvoria.highside.node.helper;

import android.os.Message;

public interface MessageHandler {
    void handle(Message message);
}
