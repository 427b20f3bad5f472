package app.data.service;

import app.data.model.AccountType;

public interface ConnectionService {

    /**
     * Connect with credentials; the flag and account type pass through.
     */
    f.b.b_2 connect(String address, String username, String password, String apiKey, boolean isSecure, AccountType accountType);

    f.b.b_2 disconnect();

    f.b.b_2 sendMessage(String token, String message);
}
