/*
 * Stand-in for com.stark.file.transfer's TransferableSendManager (the maker's transfer library, not
 * served): holds the selection to send, the receiver's connection and whether sending is under way.
 */
package com.stark.file.transfer.core;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TransferableSendManager {
    private static final TransferableSendManager sInstance = new TransferableSendManager();

    private List<Transferable> mTransferables = Collections.emptyList();
    private Socket mSocket;
    private volatile boolean mSendingData;

    private TransferableSendManager() {
    }

    public static TransferableSendManager getInstance() {
        return sInstance;
    }

    public synchronized void setTransferables(List<Transferable> transferables) {
        mTransferables = Collections.unmodifiableList(new ArrayList<>(transferables));
    }

    public synchronized List<Transferable> getTransferables() {
        return mTransferables;
    }

    /** Sum of the sizes of the files to send; contacts add nothing. */
    public synchronized long getTransferableTotalSize() {
        long total = 0;
        for (Transferable transferable : mTransferables) {
            if (transferable instanceof FileInfo) {
                total += ((FileInfo) transferable).getSize();
            }
        }
        return total;
    }

    /** Items to send: each file is one, and all the contacts (one TfContactInfo) are one. */
    public synchronized int getTotalCount() {
        return mTransferables.size();
    }

    public boolean isSendingData() {
        return mSendingData;
    }

    public void setSendingData(boolean sendingData) {
        mSendingData = sendingData;
    }

    public synchronized Socket getSocket() {
        return mSocket;
    }

    /** Keeps the receiver's connection; a connection held before is closed. */
    public synchronized void setSocket(Socket socket) {
        if (mSocket != null && mSocket != socket) {
            try {
                mSocket.close();
            } catch (IOException ignored) {
                // the old connection is dropped either way
            }
        }
        mSocket = socket;
    }
}
