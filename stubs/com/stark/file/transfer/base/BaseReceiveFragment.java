/*
 * Stand-in for com.stark.file.transfer's receive page (the maker's transfer library, not served):
 * connects to the scanned "host:port" on a worker thread, reads the items (wire format in
 * TransferCodec), stores files into FileP2pUtil's dirs and contacts through ContactUtil, and
 * reports the total, each stored item and the running count on the main thread.
 */
package com.stark.file.transfer.base;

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

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import stark.common.basic.base.BaseNoModelFragment;

public abstract class BaseReceiveFragment<T> extends BaseNoModelFragment<T> {
    private static final String KEY_CONTENT = "content";
    private static final int CONNECT_TIMEOUT_MS = 10_000;
    private static final int READ_TIMEOUT_MS = 60_000;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mDestroyed;
    private volatile Socket mSocket;
    private boolean mStarted;

    /** A receive page of class cls for the scanned address content ("host:port"). */
    public static BaseReceiveFragment<?> newInstance(Class<? extends BaseReceiveFragment> cls, String content) {
        BaseReceiveFragment<?> fragment;
        try {
            fragment = cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + cls, e);
        }
        Bundle args = new Bundle();
        args.putString(KEY_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    /** On the main thread once the sender has said how many items come. */
    public abstract void onGetTotalReceiveCount(int totalCount);

    /** On the main thread for each stored item (a FileInfo of the saved file, or a TfContactInfo). */
    public abstract void onReceivedTransferable(Transferable data);

    /** On the main thread after each stored item: count of total done. */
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
        String content = getArguments() == null ? null : getArguments().getString(KEY_CONTENT);
        Context appContext = requireContext().getApplicationContext();
        new Thread(() -> receive(content, appContext), "ft-receive").start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the page ends the transfer.
        mDestroyed = true;
        Socket socket = mSocket;
        if (socket != null) close(socket);
    }

    private void receive(String content, Context appContext) {
        try (Socket socket = new Socket()) {
            mSocket = socket;
            if (mDestroyed) return;
            socket.connect(address(content), CONNECT_TIMEOUT_MS);
            socket.setSoTimeout(READ_TIMEOUT_MS);
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            int total = in.readInt();
            mMainHandler.post(() -> {
                if (isAdded()) onGetTotalReceiveCount(total);
            });
            for (int i = 1; i <= total; i++) {
                Transferable item = TransferCodec.read(in, appContext);
                out.writeInt(i);
                out.flush();
                int count = i;
                mMainHandler.post(() -> {
                    if (isAdded()) {
                        onReceivedTransferable(item);
                        onCompleteCount(total, count);
                    }
                });
            }
        } catch (IOException | RuntimeException e) {
            if (!mDestroyed) {
                Log.e(TAG, "receiving from " + content + " failed", e);
                mMainHandler.post(() -> Toast.makeText(appContext, "接收失败", Toast.LENGTH_SHORT).show());
            }
        }
    }

    /** "host:port"; an IPv6 host may be written in brackets. */
    private static InetSocketAddress address(String content) throws IOException {
        int colon = content == null ? -1 : content.trim().lastIndexOf(':');
        if (colon <= 0) throw new IOException("not a host:port address: " + content);
        String text = content.trim();
        String host = text.substring(0, colon);
        if (host.startsWith("[") && host.endsWith("]")) host = host.substring(1, host.length() - 1);
        try {
            return new InetSocketAddress(host, Integer.parseInt(text.substring(colon + 1)));
        } catch (IllegalArgumentException e) {
            throw new IOException("not a host:port address: " + content, e);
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
