/*
 * Stand-in for com.stark.file.transfer's send page (the maker's transfer library, not served):
 * streams every item of TransferableSendManager over the receiver's connection on a worker thread
 * (wire format in TransferCodec) and reports onCompleteCount(total, n) after each stored item.
 */
package com.stark.file.transfer.base;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.stark.file.transfer.core.Transferable;
import com.stark.file.transfer.core.TransferableSendManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;

public abstract class BaseSendFragment<T> extends BaseNoModelFragment<T> {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mDestroyed;
    private boolean mStarted;
    private Socket mSocket;

    /** On the main thread after each item the receiver has stored: count of total done. */
    public abstract void onCompleteCount(int total, int count);

    @Override
    public void initData() {
        // nothing to load: the transfer starts once the view exists
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mStarted) return;
        mStarted = true;
        TransferableSendManager manager = TransferableSendManager.getInstance();
        Socket socket = manager.getSocket();
        mSocket = socket;
        List<Transferable> items = manager.getTransferables();
        ContentResolver resolver = requireContext().getContentResolver();
        Context appContext = requireContext().getApplicationContext();
        manager.setSendingData(true);
        new Thread(() -> send(manager, socket, items, resolver, appContext), "ft-send").start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the page ends the transfer.
        mDestroyed = true;
        if (mSocket != null) close(mSocket);
    }

    private void send(TransferableSendManager manager, Socket socket, List<Transferable> items,
                      ContentResolver resolver, Context appContext) {
        int total = items.size();
        try {
            if (socket == null) throw new IOException("no receiver connected");
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            out.writeInt(total);
            out.flush();
            for (int i = 0; i < total; i++) {
                TransferCodec.write(out, items.get(i), resolver);
                int count = in.readInt();
                if (count != i + 1) throw new IOException("receiver stored " + count + " of " + (i + 1));
                mMainHandler.post(() -> {
                    if (isAdded()) onCompleteCount(total, count);
                });
            }
        } catch (IOException | RuntimeException e) {
            if (!mDestroyed) {
                Log.e(TAG, "sending failed", e);
                mMainHandler.post(() -> Toast.makeText(appContext, "发送失败", Toast.LENGTH_SHORT).show());
            }
        } finally {
            manager.setSendingData(false);
            if (socket != null) {
                close(socket);
                synchronized (manager) {
                    if (manager.getSocket() == socket) manager.setSocket(null);
                }
            }
        }
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // closing is all that is wanted
        }
    }
}
