package app.data.service;

import app.data.model.AccountType;

/**
 * Asynchronous connect, disconnect and send operations, each reporting only completion or error.
 */
public interface ConnectionService {

    io.reactivex.Completable connect(String address, String username, String password, String apiKey, boolean isSecure, AccountType accountType);

    io.reactivex.Completable disconnect();

    io.reactivex.Completable sendMessage(String token, String message);
}
