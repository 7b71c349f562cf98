// Stands in for the video SDK's InvalidArgumentException: thrown when a call is given a missing
// or unusable file or argument.
package com.vecore.exception;

public class InvalidArgumentException extends Exception {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
