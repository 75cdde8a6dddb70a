package app.pelrefen.request.analysis;

import com.veldefen.nfta.client.requests.Field;
import com.veldefen.nfta.client.requests.NftaRequest;

/**
 * base class for all request concerning shares/instruments
 *
 */
public class InstrumentRequest extends NftaRequest {

    /**
     * Creates a new instrument parameterized request
     *
     * @param type the type
     * @param appReqId the application request id
     * @param partner the partner
     */
    public InstrumentRequest(final NftaRequest.Type type,
                      final int appReqId,
                      final String partner) {
        // Every instrument request gets its partner at construction, with no null check. ISIN,
        // MIC, RIC and ticker stay optional and are added later through the setters below.
        super(type, appReqId);

        this.setPartner(partner);
    }

    /**
     * Sets instrument ISIN
     *
     * @param isin the isin
     */
    public void setIsin(final String isin) {
        setValue(Field.ISIN, isin);
    }

    /**
     * Sets market identification code
     *
     * @param mic the MIC
     */
    public void setMic(final String mic) {
        setValue(Field.MIC, mic);
    }

    /**
     * Sets partner id
     *
     * @param partner the partner id
     */
    public void setPartner(final String partner) {
        setValue(Field.PARTNER, partner);
    }

    /**
     * Sets instrument RIC
     *
     * @param ric the RIC
     */
    public void setRic(final String ric) {
        setValue(Field.RIC, ric);
    }

    /**
     * Sets ticker symbol
     *
     * @param ticker the ticker symbol
     */
    public void setTicker(final String ticker) {
        setValue(Field.TICKER, ticker);
    }
}
