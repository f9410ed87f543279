/*
 * Stand-in for com.stark.file.transfer's sender QR page (the maker's transfer library, not served):
 * opens a server socket on this machine, shows "host:port" as a ZXing QR code and, when a receiver
 * connects, keeps the connection in TransferableSendManager and calls goFileSendActivity().
 * Settings (system properties): ft.host, the address of this machine that receivers reach
 * (default: the loopback address); ft.port, the port to listen on (default 0: any free port).
 */
package com.stark.file.transfer.base;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.stark.file.transfer.core.TransferableSendManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.EnumMap;
import java.util.Map;

import stark.common.basic.base.BaseNoModelFragment;

public abstract class BaseSendShowQrFragment1<T> extends BaseNoModelFragment<T> {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile ServerSocket mServerSocket;
    private volatile boolean mDestroyed;
    private boolean mServing;

    public abstract ImageView getShowQrCodeView();

    public abstract void goFileSendActivity();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!mServing) {
            mServing = true;
            int size = qrSize();
            new Thread(() -> serve(size), "ft-send-qr").start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
        closeServer();
    }

    /** Worker: listens, shows the address, then hands the first receiver's connection on. */
    private void serve(int qrSize) {
        String host = System.getProperty("ft.host", InetAddress.getLoopbackAddress().getHostAddress());
        int port = Integer.getInteger("ft.port", 0);
        try {
            ServerSocket serverSocket = new ServerSocket(port, 1, InetAddress.getByName(host));
            mServerSocket = serverSocket;
            if (mDestroyed) {
                closeServer();
                return;
            }
            Bitmap qr = qrBitmap(host + ":" + serverSocket.getLocalPort(), qrSize);
            mMainHandler.post(() -> {
                if (isAdded()) getShowQrCodeView().setImageBitmap(qr);
            });
            Socket socket = serverSocket.accept();
            closeServer();
            mMainHandler.post(() -> {
                if (isAdded()) {
                    TransferableSendManager.getInstance().setSocket(socket);
                    goFileSendActivity();
                } else {
                    close(socket);
                }
            });
        } catch (IOException | WriterException e) {
            if (!mDestroyed) Log.e(TAG, "cannot wait for a receiver on " + host, e);
        }
    }

    private void closeServer() {
        ServerSocket serverSocket = mServerSocket;
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException ignored) {
                // closing is all that is wanted
            }
        }
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // the page is gone; nobody uses this connection
        }
    }

    /** Two thirds of the screen's shorter side, in pixels. */
    private int qrSize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return Math.max(200, Math.min(metrics.widthPixels, metrics.heightPixels) * 2 / 3);
    }

    private static Bitmap qrBitmap(String content, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
