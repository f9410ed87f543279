/*
 * Stand-in for com.stark.file.transfer's Transferable (the maker's transfer library, not served):
 * one item of a phone-to-phone transfer, a file (FileInfo) or a set of contacts (TfContactInfo).
 */
package com.stark.file.transfer.core;

import java.io.Serializable;

public interface Transferable extends Serializable {
}
