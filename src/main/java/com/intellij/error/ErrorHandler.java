/*
 * Callback contract for acting on a request together with its response.
 */
package com.intellij.error;

import com.intellij.core.request.Request;
import com.intellij.core.response.Response;

public interface ErrorHandler {
    void handle(Request request, Response response);
}
