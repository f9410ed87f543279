/*
 * Stand-in for com.stark.file.transfer's FileInfo (the maker's transfer library, not served):
 * a file to send or a file received, by name, content Uri, type and size in bytes.
 */
package com.stark.file.transfer.core;

import android.net.Uri;

import stark.common.basic.constant.FileType;

public class FileInfo implements Transferable {
    private final String name;
    // Uri is not Serializable: it is kept as its string form.
    private final String uri;
    private final FileType type;
    private final long size;

    public FileInfo(String name, Uri uri, FileType type, long size) {
        this.name = name;
        this.uri = uri == null ? null : uri.toString();
        this.type = type;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public Uri getUri() {
        return uri == null ? null : Uri.parse(uri);
    }

    public FileType getType() {
        return type;
    }

    public long getSize() {
        return size;
    }
}
