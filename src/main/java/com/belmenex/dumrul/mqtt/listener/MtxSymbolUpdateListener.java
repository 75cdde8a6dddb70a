/*
 * Stream listener that reduces three kinds of protobuf message to one symbol-code callback. Symbol
 * and derivative messages give their symbol code, and computed-values messages give their symbol
 * field. Any other message type is dropped without a callback.
 */
package com.belmenex.dumrul.mqtt.listener;

import androidx.annotation.NonNull;

import com.google.protobuf.MessageLite;
import com.evrozo.radix.messages.ComputedValues;
import com.evrozo.radix.messages.Derivative;
import com.evrozo.radix.messages.Symbol;

public abstract class MtxSymbolUpdateListener implements MtxStreamListener {

    @Override
    public void onMessageArrived(String topic, boolean isSnapshot, MessageLite messageLite) {
        // Stays null for unrecognised message types, and that is what suppresses the callback
        // below.
        String symbol = null;

        if (messageLite instanceof Symbol.SymbolMessage) {
            final Symbol.SymbolMessage symbolMessage = (Symbol.SymbolMessage) messageLite;
            symbol = symbolMessage.getSymbolCode();
        } else if (messageLite instanceof Derivative.DerivativeMessage) {
            final Derivative.DerivativeMessage derivativeMessage = (Derivative.DerivativeMessage) messageLite;
            symbol = derivativeMessage.getSymbolCode();
        } else if (messageLite instanceof ComputedValues.ComputedValuesMessage) {
            final ComputedValues.ComputedValuesMessage computedValuesMessage = (ComputedValues.ComputedValuesMessage) messageLite;
            symbol = computedValuesMessage.getSymbol();
        }

        // Only the message type gates the call, so an empty code from a recognised message is
        // still passed on.
        if (symbol != null) {
            onSymbolUpdate(symbol, isSnapshot);
        }
    }

    /**
     * Receives the extracted code with the snapshot flag passed through unchanged.
     */
    public abstract void onSymbolUpdate(@NonNull String symbolCode, boolean isSnapshot);
}
