/* Stand-in for the Freshchat SDK's exception type, which is not served here. */
package com.freshchat.consumer.sdk.exception;

public class MethodNotAllowedException extends Exception {
}
