/*
 * Part of the stand-in for com.stark.file.transfer (the maker's transfer library, not served): the
 * wire format that BaseSendFragment writes and BaseReceiveFragment reads, and where received items go.
 *
 * Stream: int count, then per item a kind byte and its body, each item answered by the receiver
 * with the int number of items it has stored so far.
 *   file:     UTF name, UTF FileType name, chunks of (int length > 0, bytes), then int 0
 *   contacts: int n, then n times UTF name, UTF phone
 */
package com.stark.file.transfer.base;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.stark.file.transfer.core.FileInfo;
import com.stark.file.transfer.core.TfContactInfo;
import com.stark.file.transfer.core.Transferable;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.bean.ContactInfo;
import stark.common.basic.constant.FileType;
import stark.common.basic.utils.ContactUtil;
import stark.common.basic.utils.FileP2pUtil;

final class TransferCodec {
    private static final String TAG = "TransferCodec";
    private static final int KIND_FILE = 1;
    private static final int KIND_CONTACTS = 2;
    private static final int CHUNK = 64 * 1024;

    private TransferCodec() {
    }

    /** Writes one item; a file's bytes are read from its Uri. */
    static void write(DataOutputStream out, Transferable item, ContentResolver resolver) throws IOException {
        if (item instanceof FileInfo) {
            FileInfo info = (FileInfo) item;
            out.writeByte(KIND_FILE);
            out.writeUTF(text(info.getName()));
            out.writeUTF(info.getType() == null ? FileType.VIDEO.name() : info.getType().name());
            InputStream in = resolver.openInputStream(info.getUri());
            if (in == null) throw new FileNotFoundException(String.valueOf(info.getUri()));
            try {
                byte[] buffer = new byte[CHUNK];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (read == 0) continue;
                    out.writeInt(read);
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
            }
            out.writeInt(0);
        } else if (item instanceof TfContactInfo) {
            List<ContactInfo> contacts = ((TfContactInfo) item).getContactInfos();
            out.writeByte(KIND_CONTACTS);
            out.writeInt(contacts.size());
            for (ContactInfo contact : contacts) {
                out.writeUTF(text(contact.getName()));
                out.writeUTF(text(contact.getPhone()));
            }
        } else {
            throw new IOException("cannot send " + item);
        }
        out.flush();
    }

    /**
     * Reads one item and stores it: images into the received images dir, other files into the
     * received videos dir, contacts into the phone's contacts. Returns the stored item.
     */
    static Transferable read(DataInputStream in, Context context) throws IOException {
        int kind = in.readByte();
        if (kind == KIND_FILE) {
            String name = in.readUTF();
            FileType type = FileType.valueOf(in.readUTF());
            String dir = type == FileType.IMAGE ? FileP2pUtil.getImgDir(context) : FileP2pUtil.getVideoDir(context);
            File folder = new File(dir);
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot create " + folder);
            }
            File target = freeFile(folder, name);
            try (OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
                byte[] buffer = new byte[CHUNK];
                int length;
                while ((length = in.readInt()) > 0) {
                    if (length > buffer.length) buffer = new byte[length];
                    in.readFully(buffer, 0, length);
                    out.write(buffer, 0, length);
                }
            } catch (IOException e) {
                target.delete();
                throw e;
            }
            return new FileInfo(target.getName(), Uri.fromFile(target), type, target.length());
        } else if (kind == KIND_CONTACTS) {
            int count = in.readInt();
            List<ContactInfo> contacts = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                ContactInfo contact = new ContactInfo(in.readUTF(), in.readUTF());
                if (!ContactUtil.addContact(contact)) {
                    // e.g. WRITE_CONTACTS withdrawn: the other contacts and items still arrive
                    Log.w(TAG, "contact not saved: " + contact.getName());
                }
                contacts.add(contact);
            }
            return new TfContactInfo(contacts);
        }
        throw new IOException("unknown item kind " + kind);
    }

    /** The received name, reduced to a plain file name, made unique in folder: "a.jpg", "a (1).jpg", ... */
    private static File freeFile(File folder, String name) {
        String plain = new File(name).getName();
        if (plain.isEmpty() || plain.equals(".") || plain.equals("..")) {
            plain = "file";
        }
        File file = new File(folder, plain);
        int dot = plain.lastIndexOf('.');
        String base = dot > 0 ? plain.substring(0, dot) : plain;
        String ext = dot > 0 ? plain.substring(dot) : "";
        for (int i = 1; file.exists(); i++) {
            file = new File(folder, base + " (" + i + ")" + ext);
        }
        return file;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
