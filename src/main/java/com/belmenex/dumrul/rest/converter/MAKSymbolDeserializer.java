/*
 * Gson deserializer that builds a MAKSymbol field by field from a JSON object, then hands it to
 * the injected modifier. The three typed helpers return fixed defaults for missing members. This
 * means absent keys produce false, 0 or an empty string instead of nulls. Numeric fields are
 * narrowed with intValue or widened with doubleValue as each setter requires. The modifier runs
 * last, so whatever it sets overrides the parsed values.
 */
package com.belmenex.dumrul.rest.converter;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MAKSymbolDeserializer implements JsonDeserializer<MAKSymbol> {


    /**
     * Applied to every deserialized symbol. The default binding overwrites the description with
     * the symbol code.
     */
    private MAKSymbolModifier makSymbolModifier;

    public MAKSymbolDeserializer(MAKSymbolModifier makSymbolModifier) {
        this.makSymbolModifier = makSymbolModifier;
    }

    /**
     * Absent member gives false. A present member has to be a boolean-compatible primitive.
     */
    private boolean getAsBoolean(@NonNull JsonObject jsonObject, @NonNull String memberName) {
        if (jsonObject.has(memberName)) {
            return jsonObject.get(memberName).getAsBoolean();
        }

        return false;
    }

    /**
     * Absent member gives Integer 0, so callers' intValue or doubleValue calls get 0 or 0.0.
     */
    private Number getAsNumber(@NonNull JsonObject jsonObject, @NonNull String memberName) {
        if (jsonObject.has(memberName)) {
            return jsonObject.get(memberName).getAsNumber();
        }

        return 0;
    }

    /**
     * Absent member gives an empty string, never null.
     */
    private String getAsString(@NonNull JsonObject jsonObject, @NonNull String memberName) {
        if (jsonObject.has(memberName)) {
            return jsonObject.get(memberName).getAsString();
        }

        return "";
    }

    @Override
    public MAKSymbol deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final MAKSymbol makSymbol = new MAKSymbol();

        // Throws IllegalStateException if the element is not a JSON object.
        final JsonObject jsonObject = json.getAsJsonObject();

        makSymbol.setDeleted(getAsBoolean(jsonObject, "deleted"));
        makSymbol.setSymbolCode(getAsString(jsonObject, "symbolCode"));
        makSymbol.setSymbolGroup(getAsString(jsonObject, "symbolGroup"));
        // The JSON key is "description", but it goes to symbolDesc, not to the description that
        // the modifier writes.
        makSymbol.setSymbolDesc(getAsString(jsonObject, "description"));
        makSymbol.setSymbolType(getAsString(jsonObject, "symbolType"));
        makSymbol.setMarketCode(getAsString(jsonObject, "marketCode"));
        // intValue truncates fractions. For example, a submarketId of 3.9 becomes 3.
        makSymbol.setSubmarketId(getAsNumber(jsonObject, "submarketId").intValue());
        makSymbol.setSubmarketCode(getAsString(jsonObject, "submarketCode"));
        makSymbol.setStockSymbolCode(getAsString(jsonObject, "stockSymbolCode"));
        makSymbol.setFraction(getAsNumber(jsonObject, "fraction").intValue());
        makSymbol.setSectorCode(getAsString(jsonObject, "sectorCode"));
        makSymbol.setExchangeCode(getAsString(jsonObject, "exchangeCode"));
        makSymbol.setActionType(getAsString(jsonObject, "actionType"));
        makSymbol.setSymbolId(getAsNumber(jsonObject, "symbolId").intValue());
        makSymbol.setSectorId(getAsNumber(jsonObject, "sectorId").intValue());
        makSymbol.setExchangeId(getAsNumber(jsonObject, "exchangeId").intValue());
        makSymbol.setMarketId(getAsNumber(jsonObject, "marketId").intValue());
        makSymbol.setTradeableStatus(getAsNumber(jsonObject, "tradeableStatus").intValue());
        makSymbol.setTradeStatus(getAsNumber(jsonObject, "tradeStatus").intValue());
        makSymbol.setTradeFraction(getAsNumber(jsonObject, "tradeFraction").intValue());
        // Kept as a double, so large timestamp-sized values are not cut down to int range.
        makSymbol.setModifiedAt(getAsNumber(jsonObject, "modifiedAt").doubleValue());
        // The JSON key "isProxy" maps to the proxy setter.
        makSymbol.setProxy(getAsBoolean(jsonObject, "isProxy"));
        makSymbol.setMultiSession(getAsBoolean(jsonObject, "multiSession"));

        // An empty list is always supplied, so a symbol with no "indexes" key still gets an empty
        // list rather than null.
        final List<String> indexes = new ArrayList<>();
        makSymbol.setIndexes(indexes);

        if (jsonObject.has("indexes")) {
            // If "indexes" is present but is not an array, this throws IllegalStateException.
            final JsonArray jsonIndexesArray = jsonObject.get("indexes").getAsJsonArray();
            for(JsonElement jsonElement : jsonIndexesArray) {
                // Primitive elements are stored as their plain string value; other elements keep
                // their JSON form.
                indexes.add(jsonElement.isJsonPrimitive() ? jsonElement.getAsString() : jsonElement.toString());
            }
        }

        makSymbol.setLastTradeDate(getAsString(jsonObject, "lastTradeDate"));
        makSymbol.setUnderlying(getAsString(jsonObject, "underlying"));
        makSymbol.setOptionType(getAsString(jsonObject, "optionType"));
        makSymbol.setMaturity(getAsString(jsonObject, "maturity"));
        makSymbol.setStrikePrice(getAsNumber(jsonObject, "strikePrice").doubleValue());
        makSymbol.setMultiplier(getAsNumber(jsonObject, "multiplier").doubleValue());
        makSymbol.setRatio(getAsNumber(jsonObject, "ratio").doubleValue());
        makSymbol.setIssuer(getAsString(jsonObject, "issuer"));
        makSymbol.setMarketMaker(getAsString(jsonObject, "marketMaker"));
        makSymbol.setOptionClass(getAsString(jsonObject, "optionClass"));
        makSymbol.setSwapType(getAsString(jsonObject, "swapType"));

        // Must stay after every setter so the modifier sees, and can replace, the final parsed
        // values.
        makSymbolModifier.modify(makSymbol);

        return makSymbol;
    }
}
