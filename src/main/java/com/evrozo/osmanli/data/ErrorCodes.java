/*
 * Four constants naming kinds of connection error; the enum carries no fields or methods.
 */
package com.evrozo.osmanli.data;

public enum ErrorCodes {
    BridgeConnectionError,
    SymbolServiceConnectionError,
    SocketConnectionError,
    DiscoConnectionError
}
