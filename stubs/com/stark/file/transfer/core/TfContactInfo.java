/*
 * Stand-in for com.stark.file.transfer's TfContactInfo (the maker's transfer library, not served):
 * the contacts of one transfer, sent and counted as one item.
 */
package com.stark.file.transfer.core;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.bean.ContactInfo;

public class TfContactInfo implements Transferable {
    private final ArrayList<ContactInfo> contactInfos;

    public TfContactInfo(List<ContactInfo> contactInfos) {
        this.contactInfos = new ArrayList<>(contactInfos);
    }

    public List<ContactInfo> getContactInfos() {
        return contactInfos;
    }
}
