package service;

/** The app-wide service held by the DI root scope as a singleton. */
public class AppService {
}
