/*
 * Mutable holder filled by the fetcher; callers check success before reading body.
 */
package models;

/**
 * Result of one HttpFetcher request: whether a body was read, the HTTP status and the body text.
 */
public class ApiResponse {
    public boolean success;
    public int code;
    public String body;
}
