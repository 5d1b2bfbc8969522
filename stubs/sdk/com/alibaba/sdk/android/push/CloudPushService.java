/*
 * Stand-in for the outside Alibaba push SDK (not served here): binds the device to one account
 * and unbinds it, keeping the bound account in memory and answering through the callback at once.
 */
package com.alibaba.sdk.android.push;

public class CloudPushService {
    private String boundAccount;

    public void bindAccount(String account, CommonCallback callback) {
        if (account == null || account.length() == 0) {
            callback.onFailed("account_empty", "account is empty");
            return;
        }
        boundAccount = account;
        // Calls back at once; the SDK calls back asynchronously.
        callback.onSuccess(account);
    }

    public void unbindAccount(CommonCallback callback) {
        if (boundAccount == null) {
            callback.onFailed("not_bound", "no account bound");
            return;
        }
        String account = boundAccount;
        boundAccount = null;
        callback.onSuccess(account);
    }

    /** The account bound now, or null. */
    public String getBoundAccount() {
        return boundAccount;
    }
}
