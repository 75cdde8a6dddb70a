/*
 * Decodes the bodies of incoming server messages from a MessageInputStream and hands the resulting
 * response objects to a MessageHandler. Each handle method reads its fields in a fixed wire order,
 * so reads must stay in that order and consume every field to keep the stream aligned for the next
 * message. Three caller-owned tables tie responses to requests: entries maps request ids to
 * outstanding requests, pendingResults receives stored responses, and subscriptions maps ids to
 * SegmentTrackers that gather series arriving in several parts under one key. storeResult and
 * discardStale keep these tables in step, dropping an answered request unless its flag is set.
 * Price updates also pass through computeChanges, which writes derived fields into the shared
 * status map.
 */
package app.feed;

import app.chart.label.ByteValueResponse;
import app.chart.label.ChartLabel;
import app.chart.label.ChartSeries;
import app.chart.label.ChartUpdateResponse;
import app.chart.label.ContractBuffer;
import app.chart.label.ContractInfoResponse;
import app.chart.label.ContractListResponse;
import app.chart.label.CountryDetailsByIpResponse;
import app.chart.label.FlagResponse;
import app.chart.label.ListResponse;
import app.chart.label.MapObjectResponse;
import app.chart.label.Response2;
import app.chart.label.StatusMapResponse;
import app.codec.stream.VarintDoubleReader;
import app.net.request.ComplexRequest;
import app.net.request.KeyedRequest;
import app.net.request.PriceRequest;
import app.net.request.base.Request2;
import bundle.map.MapObject;
import bundle.map.io.MapObjectIo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * DataProcessor class is used to process incoming data
 */

public class DataProcessor {

    /**
     * Source of per-request state kept by the stream client: chart series, contract buffers,
     * status maps, the sequence value and the host reset.
     */
    public StreamClient connection;
    public MessageHandler listener;
    /**
     * Request id (as Integer) to the latest Response2 stored by storeResult; a new result for the
     * same id replaces the old one.
     */
    public Hashtable pendingResults;
    /**
     * Request id to SegmentTracker for series delivered in parts; a hit here redirects results to
     * the tracker's key.
     */
    public Hashtable subscriptions;
    /**
     * Request id to outstanding Request2; read by getSymbol and computeChanges and pruned by
     * discardStale.
     */
    public Hashtable entries;
    /**
     * Set true only by handleStatus on code 1; nothing in this class sets it back to false.
     */
    public boolean connected;

    /**
     * Constructor which is used to create a new instance of DataProcessor
     */
    public DataProcessor(StreamClient con, MessageHandler handler, Hashtable pendingResults, Hashtable subs, Hashtable entries) {

        // The three tables are kept by reference, so entries added or removed here are seen by
        // whoever else holds them.
        connection = con;
        listener = handler;
        connected = false;
        this.pendingResults = pendingResults;
        subscriptions = subs;
        this.entries = entries;
    }

    /**
     * Method to process incoming quote
     *
     * @param in - input stream to read data from
     * @throws IOException - in case of data reading problems
     */
    public void handleQuoteUpdate(MessageInputStream in) throws IOException {

        // Wire order: request id, integer real timestamp, field count, then that many id/value
        // pairs.
        int reqID = in.readInt();

        ChartUpdateResponse quote = new ChartUpdateResponse(reqID);
        quote.realTimestamp = in.readInt();

        // Signed byte: counts above 127 read as negative, and the loop below then reads no fields.
        byte fieldCount = in.readByte();

        int fieldID;

        for (int i = 0; i < fieldCount; i++) {

            fieldID = in.readByte();

            // Ids 107 and 108 carry UTF strings and the rest carry doubles, matching fieldKind.
            switch (fieldID) {
                case 100:
                    quote.timeStamp = in.readDouble();
                    break;
                case 101:
                    quote.open = in.readDouble();
                    break;
                case 102:
                    quote.high = in.readDouble();
                    break;
                case 103:
                    quote.low = in.readDouble();
                    break;
                case 104:
                    quote.close = in.readDouble();
                    break;
                case 105:
                    quote.volume = in.readDouble();
                    break;
                case 106:
                    quote.openInterest = in.readDouble();
                    break;
                case 107:
                    quote.buyerId = in.readUTF();
                    break;
                case 108:
                    quote.sellerId = in.readUTF();
                    break;
                // Unknown ids are assumed to carry a double, read only to keep the stream aligned
                // for the next pair.
                default:
                    in.readDouble();
            }
        }

        // Quotes for ids without a registered series are dropped here, after the body has been
        // fully consumed.
        ChartSeries chart = connection.getSeries(reqID);

        if (chart == null) {
            return;
        }

        chart.update(quote);

        // Applied after chart.update, so the series gets the timestamp as received while the
        // listener gets realTimestamp whenever that value is NaN.
        if (Double.isNaN(quote.timeStamp)) {
            quote.timeStamp = quote.realTimestamp;
        }

        listener.onQuote(quote);
    }


    /**
     * Method to process incoming connectivity response
     *
     * @param in - input stream to read data from
     * @throws IOException - in case of data reading problems
     */
    public void handleConnectivityResponse(MessageInputStream in) throws IOException {

        int reqID = in.readInt();

        // Read after the request id and before the message text, which may be empty.
        byte code = in.readByte();

        String msg = in.readUTF();

        // An empty message becomes null so the notice carries no text.
        if (msg.length() < 1) {
            msg = null;
        }

        // Done for every code, before the host reset, so the request entry is pruned even when the
        // code signals failure.
        discardStale(reqID);

        // Code 0 resets the host and raises notice code 5; any other code only prints a warning
        // and notifies no one.
        if (code == 0) {

            try {
                connection.resetHost();
            } catch (Exception ex) {
                // A failed reset is printed but does not stop the notice below.
                ex.printStackTrace(System.err);
            }

            listener.onNotice(new FlagResponse((byte) 5, msg));

        } else {
            System.err.println("WARNING: Received ClientConnectivityResponse with code: " + code);
        }
    }


    /**
     * Method to process incoming status
     *
     * @param in - input stream to read data from
     * @throws IOException - in case of data reading problems
     */
    public void handleStatus(MessageInputStream in) throws IOException {

        byte code = in.readByte();

        // Other codes leave connected as it was; the login response is forwarded for every code.
        if (code == 1) {
            connected = true;
        }

        String msg = in.readString();
        ByteValueResponse login = new ByteValueResponse(code, msg);

        listener.onLogin(login);
    }

    /**
     * Method to process incoming symbol list
     *
     * @param in - input stream to read data from
     * @throws IOException - in case of data reading problems
     */
    public void handleSeries(MessageInputStream in) throws IOException {

        // The flag byte itself is read before compression is switched on.
        boolean compressed = in.readBoolean();

        if (compressed) {
            in.startCompression();
        }

        int reqID = in.readInt();
        // Signed short, so at most 32767 contracts; negative sizes are rejected before the array
        // is allocated.
        short size = in.readShort();

        if (size < 0) {
            throw new IOException("Invalid series size: " + size);
        }

        ContractInfoResponse[] contracts = new ContractInfoResponse[size];

        boolean active;
        int seqNo;
        String name, fullName;

        // Looked up before storeResult below, which may remove the request entry holding the key;
        // every contract gets the same value.
        String cal = getSymbol(reqID);

        for (int i = 0; i < size; i++) {

            active = in.readBoolean();
            seqNo = in.readInt();
            name = in.readString();
            fullName = in.readString();

            contracts[i] = new ContractInfoResponse(active, seqNo, name, fullName, reqID, cal);
        }

        if (compressed) {
            in.stopCompression();
        }

        // Built from this message alone; used only when the id is not a tracked subscription.
        ContractBuffer contractBuffer = new ContractBuffer(contracts, connection.getSequence(), reqID);

        // Tracked ids add their contracts to the tracker, and the combined buffer is stored and
        // reported under tracker.key rather than reqID; storeResult then prunes the entry for
        // tracker.key, not for reqID.
        if(subscriptions.containsKey(new Integer(reqID))) {

            SegmentTracker tracker = (SegmentTracker)subscriptions.get(new Integer(reqID));

            tracker.addSegments(contracts);

            ContractBuffer complex = tracker.build();

            storeResult(complex, tracker.key);

            listener.onSeries(complex);
        }
        else {

            storeResult(contractBuffer, reqID);

            listener.onSeries(contractBuffer);
        }
    }



    /**
     * Method to process incoming notice
     *
     * @param in - input stream to read data from
     * @throws IOException - in case of data reading problems
     */
    public void handleNotice(MessageInputStream in) throws IOException {

        // Unlike handleConnectivityResponse, the text is forwarded as read, even when empty.
        byte code = in.readByte();
        String msg = in.readString();

        FlagResponse response = new FlagResponse(code, msg);

        listener.onNotice(response);
    }



    /**
     * Method to process incoming document
     *
     * @param in - input stream to read data from
     * @throws IOException - in case of data reading problems
     */
    public void handleDocument(MessageInputStream in) throws IOException {

        // Compression covers the request id and the map object but not this flag.
        boolean compressed = in.readBoolean();

        if (compressed) {
            in.startCompression();
        }

        int reqID = in.readInt();

        MapObject mapObject = MapObjectIo.readMapObject(in);

        if (compressed) {
            in.stopCompression();
        }

        // The compression flag is passed on with the map.
        MapObjectResponse response = new MapObjectResponse(reqID, mapObject, compressed);

        // The document is not put into pendingResults; only the request entry is pruned before
        // dispatch.
        discardStale(reqID);

        listener.onDocument(response);
    }



    /**
     * Method to process incoming columns request
     *
     * @param in - input stream to read data from
     * @throws IOException - in case of data reading problems
     */
    public void handleColumns(MessageInputStream in) throws IOException {

        // This message has no compression flag: its body is always read through the inflating
        // stream.
        in.startCompression();

        int reqID = in.readInt();
        // Negative counts are rejected; zero gives an empty column array.
        int columnsCount = in.readInt();

        if (columnsCount < 0) {
            throw new IOException("Invalid columns count: " + columnsCount);
        }

        List columnList = new ArrayList();

        String baseSym;
        String baseName;
        byte baseType;

        for (int i = 0; i < columnsCount; i++) {

            baseSym = in.readString();
            baseName = in.readString();
            baseType = in.readByte();

            columnList.add(new ColumnSpec(baseSym, baseName, baseType));
        }

        // The list is converted to a typed array sized to its content.
        ColumnSpec[] columns = (ColumnSpec[]) columnList.toArray(new ColumnSpec[columnList.size()]);

        in.stopCompression();

        ListResponse response = new ListResponse(reqID, columns);

        storeResult(response, reqID);

        listener.onColumns(response);
    }


    /**
     * Method to process incoming monitor chart
     *
     * @param in - input stream to read data from
     * @throws IOException - in case of data reading problems
     */

    public void handleMonitorChart(MessageInputStream in) throws IOException {

        // When flagged, compression covers everything after this flag up to stopCompression below.
        boolean compressed = in.readBoolean();

        if (compressed) {
            in.startCompression();
        }

        int reqID = in.readInt();
        ChartSeries chart = new ChartSeries(reqID, connection.getSeriesSource());

        // Unsigned, 0 to 65535; every series in this message has exactly this many points.
        int dataPointCount = in.readUnsignedShort();

        StreamClient.log("SwsDataProcessor.processMonitorChart: reqID=" + reqID + ", points=" + dataPointCount);

        short fieldIndex;
        byte fieldType;
        int timeDivisor;
        String[] strings;
        double[] values;

        // The count is read as an unsigned byte, 0 to 255.
        int seriesCount = in.readUnsignedByte();

        for (int i = 0; i < seriesCount; i++) {

            // Each series starts with its field index; fieldKind returns only 1 or 2, so one
            // branch below always runs.
            fieldIndex = in.readShort();
            fieldType = fieldKind(fieldIndex);

            if (fieldType == 2) {

                // String series carry one UTF string per point with no further header.
                strings = new String[dataPointCount];

                for (int j = 0; j < dataPointCount; j++) {
                    strings[j] = in.readUTF();
                }

                chart.setStringSeries(fieldIndex, strings);
            } else if (fieldType == 1) {

                values = new double[dataPointCount];

                // Numeric series carry a one-byte divisor before the delta-encoded values, which
                // VarintDoubleReader decodes into values using that divisor.
                timeDivisor = in.readUnsignedByte();

                VarintDoubleReader.readDeltaDoubles(values, timeDivisor, in);

                chart.setSeries(fieldIndex, values);
                // Called for each numeric series, after its values are set, with that series'
                // divisor.
                chart.raiseResolution(timeDivisor);
            }
        }

        if (compressed) {
            in.stopCompression();
        }

        // Stored under reqID before the listener is told.
        storeResult(chart, reqID);

        listener.onChart(chart);
    }


    /**
     * Method to process incoming symbol's info
     *
     * @param in - input stream to read data from
     * @throws IOException - in case of data reading problems
     */
    public void handleSymbolInfo(MessageInputStream in) throws IOException {

        int reqID = in.readInt();
        boolean active = in.readBoolean();
        int sequence = in.readInt();
        String name = in.readString();
        String fullName = in.readString();

        // Looked up with the id as received, before any remapping to a tracker key.
        String cal = getSymbol(reqID);

        // For a tracked subscription the info is added to the combined buffer kept under the
        // tracker's key.
        if (subscriptions.containsKey(new Integer(reqID))) {
            reqID = ((SegmentTracker) subscriptions.get(new Integer(reqID))).key;
        }

        ContractInfoResponse symbolInfo = new ContractInfoResponse(active, sequence, name, fullName, reqID, cal);
        ContractBuffer contractBuffer = connection.getContractBuffer(reqID);

        // Without a buffer for that id the info is dropped and the listener is not called.
        if (contractBuffer == null) {
            return;
        }

        contractBuffer.add(symbolInfo);

        listener.onSymbolInfo(symbolInfo);
    }


    /**
     * Method to process incoming symbol list
     *
     * @param in - input stream to read data from
     * @throws IOException - in case of data reading problems
     */
    public void handleSymbolList(MessageInputStream in) throws IOException {

        int reqID = in.readInt();
        // Same layout as a handleSeries body, but never compressed and never routed through
        // subscriptions.
        short size = in.readShort();

        if (size < 0) {
            throw new IOException("Invalid symbol list size: " + size);
        }

        ContractInfoResponse[] contracts = new ContractInfoResponse[size];

        boolean active;
        int seqNo;
        String name, fullName;

        // Fetched before storeResult below can prune the entry that supplies it.
        String cal = getSymbol(reqID);

        for (int i = 0; i < size; i++) {

            active = in.readBoolean();
            seqNo = in.readInt();
            name = in.readString();
            fullName = in.readString();

            contracts[i] = new ContractInfoResponse(active, seqNo, name, fullName, reqID, cal);
        }


        ContractListResponse symbolList = new ContractListResponse(contracts, reqID);

        storeResult(symbolList, reqID);

        listener.onSymbolList(symbolList);
    }



    /**
     * Method to process incoming price update
     *
     * @param in - input stream to read data from
     * @throws IOException - in case of data reading problems
     */
    public void handlePriceUpdate(MessageInputStream in) throws IOException {

        int reqID = in.readInt();

        // An existing map is reused, so messages from earlier updates stay in it and are
        // overwritten tag by tag.
        StatusMapResponse statusMap = connection.getStatusMap(reqID);

        // First update for this id: the map is created and stored, and storeResult also prunes an
        // unflagged request entry that computeChanges later looks up.
        if (statusMap == null) {
            statusMap = new StatusMapResponse(reqID);
            storeResult(statusMap, reqID);
            StreamClient.log("first processPriceUpdate(reqID=" + reqID + ");");
        }

        // Unsigned short, so 0 to 65535 tags; each tag is a short id followed by a string.
        int tagCount = in.readUnsignedShort();

        short[] newTags = new short[tagCount];

        short tagId;
        String value;

        for (int i = 0; i < tagCount; i++) {
            tagId = in.readShort();
            value = in.readString();
            statusMap.putMessage(tagId, value);
            newTags[i] = tagId;
        }

        // Status codes first hold only the tags received in this update, while computeChanges
        // reads the whole accumulated map.
        statusMap.setStatusCodes(newTags);
        short[] added = computeChanges(statusMap, entries);

        // Derived codes are appended after the received ones: 2 received tags and 3 derived codes
        // give a 5-element array with the received tags first. A code can appear twice, such as 43
        // when it was received and also raised from the bid.
        if ((added != null) && (added.length > 0)) {

            short[] combined = new short[newTags.length + added.length];
            System.arraycopy(newTags, 0, combined, 0, newTags.length);
            System.arraycopy(added, 0, combined, newTags.length, added.length);
            statusMap.setStatusCodes(combined);
        }

        statusMap.setFlag(false);
        listener.onPriceUpdate(statusMap);
    }


    /**
     * Method to process incoming text block
     *
     * @param in - input stream to read data from
     * @throws IOException - in case of data reading problems
     */
    public void handleTextBlock(MessageInputStream in) throws IOException {

        // Always compressed, like handleColumns; there is no flag byte.
        in.startCompression();

        int reqID = in.readInt();
        int msgSize = in.readInt();

        // Negative sizes are rejected; zero yields an empty string.
        if (msgSize < 0) {
            throw new IOException("Invalid text block size: " + msgSize);
        }

        // Read in bounded chunks so memory grows with the bytes actually received, not with the
        // declared size.
        byte[] msgBytes = readBlock(in, msgSize);
        // The block is decoded as UTF-8 text.
        String msg = new String(msgBytes, "UTF-8");

        in.stopCompression();

        ChartLabel response = new ChartLabel(msg, reqID);

        storeResult(response, reqID);

        listener.onTextBlock(response);
    }


    /**
     * Reads exactly length bytes or fails: readFully throws EOFException if the stream ends first.
     */
    private static byte[] readBlock(MessageInputStream in, int length) throws IOException {

        // The chunk is capped at 8192 bytes; for length 0 it is empty, the loop is skipped and an
        // empty array is returned.
        byte[] chunk = new byte[Math.min(length, 8192)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
        int remaining = length;

        while (remaining > 0) {
            // For example, length 20000 is read as 8192, 8192, then 3616 bytes.
            int n = Math.min(remaining, chunk.length);
            in.readFully(chunk, 0, n);
            out.write(chunk, 0, n);
            remaining -= n;
        }

        return out.toByteArray();
    }


    /**
     * Method to process incoming request status
     *
     * @param in - input stream to read data from
     * @throws IOException - in case of data reading problems
     */
    public void handleRequestStatus(MessageInputStream in) throws IOException {

        int reqID = in.readInt();
        byte code = in.readByte();

        // Pruned before any branching, so the entry for reqID goes even while a tracker keeps
        // waiting.
        discardStale(reqID);

        if(subscriptions.containsKey(new Integer(reqID))) {

            SegmentTracker tracker = (SegmentTracker)subscriptions.get(new Integer(reqID));

            // Each status counts one finished part; until the tracker reports finished, nothing is
            // sent to the listener.
            tracker.advance();

            if(!tracker.isFinished()) {
                return;
            }

            // A finished tracker with segments delivers the combined buffer as handleSeries does;
            // without segments only the status code is reported, under the tracker's key.
            if(tracker.hasSegments()) {

                ContractBuffer contractBuffer = tracker.build();

                storeResult(contractBuffer, tracker.key);

                listener.onSeries(contractBuffer);
            }
            else {
                listener.onCode(tracker.key, code);
            }

        }
        else {
            // Untracked requests only report their status code.
            listener.onCode(reqID, code);
        }
    }



    /**
     * Method to process incoming country details
     *
     * @param in - input stream to read data from
     * @throws IOException - in case of data reading problems
     */
    public void handleInfo(MessageInputStream in, int bytesReceived) throws IOException {

        // The request id comes first; the country fields are four UTF strings in the order read
        // below.
        int reqID = in.readInt();

        // Pruning touches only the entries table, so doing it before the remaining reads does not
        // disturb the stream.
        discardStale(reqID);

        String isoCode = in.readUTF();
        String countryName = in.readUTF();
        String regionName = in.readUTF();
        String cityName = in.readUTF();

        CountryDetailsByIpResponse response = new CountryDetailsByIpResponse(reqID, isoCode, countryName, regionName, cityName);

        // Not stored in pendingResults; delivered only to the listener.
        listener.onInfo(response);
    }


    /**
     * Fields 107 and 108 carry strings (2), all others are numeric (1)
     */
    public static final byte fieldKind(short fieldID) {
        // handleMonitorChart uses this to choose between UTF strings and delta-encoded doubles;
        // the ids match the string cases of handleQuoteUpdate.
        return ((fieldID == 107) || (fieldID == 108)) ? (byte) 2 : (byte) 1;
    }


    /**
     * Null in gives null out; otherwise every element must be a Short, or the cast throws
     * ClassCastException. Element order is kept.
     */
    public static short[] toShortArray(Object[] objects) {

        if (objects == null) {
            return null;
        }

        short[] shorts = new short[objects.length];

        for (int i = 0; i < objects.length; i++) {
            shorts[i] = ((Short) objects[i]).shortValue();
        }

        return shorts;
    }

    /**
     * Null, or any text Double.valueOf rejects such as N/A, gives NaN; callers treat NaN as a
     * missing value.
     */
    public static double parseNumber(String text) {

        if (text == null) {
            return Double.NaN;
        }

        double value = Double.NaN;

        try {
            value = Double.valueOf(text).doubleValue();
        } catch (NumberFormatException ex) {
        }

        return value;
    }

    /**
     * US locale, so the decimal separator is a point; at least two fraction digits and no
     * grouping. Shared by all formatValue calls, each of which sets its maximum fraction digits.
     */
    public static NumberFormat priceFormat = NumberFormat.getInstance(Locale.US);

    static {
        priceFormat.setMinimumFractionDigits(2);
        priceFormat.setGroupingUsed(false);
    }

    public static String formatValue(double value, int decimals) {

        // Maximum digits are at least 2: formatValue(1234.5, 1) gives 1234.50, and
        // formatValue(0.123456, 4) gives 0.1235.
        int maxDecLoc = Math.max(2, decimals);
        priceFormat.setMaximumFractionDigits(maxDecLoc);

        return priceFormat.format(value);
    }

    /**
     * Counts the trailing digits of the value's string form
     */
    public static int countDecimals(double tick) {

        // NaN, meaning no usable tick, defaults to 4 digits.
        if (Double.isNaN(tick)) {
            return 4;
        }

        String tickString = Double.toString(tick);
        int decPlaces = 0;

        // Counts digits back from the end until a non-digit: 0.25 gives 2, 1.0 gives 1, and the
        // exponent form 1.0E-4 gives 1. Double.toString always includes a point or letters, so the
        // index stays in range.
        for (int i = tickString.length() - 1; Character.isDigit(tickString.charAt(i)); i--, decPlaces++) {
            // NO ACTION NEEDED
        }

        return decPlaces;
    }

    /**
     * Derives computed fields from the received ones and returns their codes
     */
    public static short[] computeChanges(StatusMapResponse status, Hashtable entries) {

        List codeList = new ArrayList();

        // The tick comes from message 6, or from message 10 when 6 is not numeric; every derived
        // value below needs it except the bid and ask range checks.
        double tick = parseNumber(status.getMessage((short) 6));

        if (Double.isNaN(tick)) {
            tick = parseNumber(status.getMessage((short) 10));
        }

        // All derived numbers use the tick's digit count; for example, tick 10.25 gives 2.
        int maxDecLoc = countDecimals(tick);

        double prevClose = parseNumber(status.getMessage((short) 1));

        // For example, tick 10.25 with message 1 at 10.0 writes 14 as 0.25 and 15 as 2.50.
        if ((!Double.isNaN(tick)) && (!Double.isNaN(prevClose))) {

            double chg = tick - prevClose;
            status.putMessage((short) 14, formatValue(chg, maxDecLoc));
            codeList.add(new Short((short) 14));

            double pctChg = (chg * 100.0) / prevClose;
            status.putMessage((short) 15, formatValue(pctChg, maxDecLoc));
            codeList.add(new Short((short) 15));
        }

        // The same change and percent pair is repeated against messages 19, 27, 28, 29, 117 and
        // 30, each written only when that input parses to a number.
        double avg06 = parseNumber(status.getMessage((short) 19));

        if ((!Double.isNaN(tick)) && (!Double.isNaN(avg06))) {

            double chg06 = tick - avg06;
            status.putMessage((short) 31, formatValue(chg06, maxDecLoc));
            codeList.add(new Short((short) 31));

            double pctChg06 = (chg06 * 100.0) / avg06;
            status.putMessage((short) 32, formatValue(pctChg06, maxDecLoc));
            codeList.add(new Short((short) 32));
        }

        double avg18 = parseNumber(status.getMessage((short) 27));

        if ((!Double.isNaN(tick)) && (!Double.isNaN(avg18))) {

            double chg18 = tick - avg18;
            status.putMessage((short) 33, formatValue(chg18, maxDecLoc));
            codeList.add(new Short((short) 33));

            double pctChg18 = (chg18 * 100.0) / avg18;
            status.putMessage((short) 34, formatValue(pctChg18, maxDecLoc));
            codeList.add(new Short((short) 34));
        }

        double avg52 = parseNumber(status.getMessage((short) 28));

        if ((!Double.isNaN(tick)) && (!Double.isNaN(avg52))) {

            double chg52 = tick - avg52;
            status.putMessage((short) 35, formatValue(chg52, maxDecLoc));
            codeList.add(new Short((short) 35));

            double pctChg52 = (chg52 * 100.0) / avg52;
            status.putMessage((short) 36, formatValue(pctChg52, maxDecLoc));
            codeList.add(new Short((short) 36));
        }


        double avg100 = parseNumber(status.getMessage((short) 29));

        if ((!Double.isNaN(tick)) && (!Double.isNaN(avg100))) {

            double chg100 = tick - avg100;
            status.putMessage((short) 45, formatValue(chg100, maxDecLoc));
            codeList.add(new Short((short) 45));

            double pctChg100 = (chg100 * 100.0) / avg100;
            status.putMessage((short) 46, formatValue(pctChg100, maxDecLoc));
            codeList.add(new Short((short) 46));
        }

        double avg250 = parseNumber(status.getMessage((short) 117));

        if ((!Double.isNaN(tick)) && (!Double.isNaN(avg250))) {

            double chg250 = tick - avg250;
            status.putMessage((short) 118, formatValue(chg250, maxDecLoc));
            codeList.add(new Short((short) 118));

            double pctChg250 = (chg250 * 100.0) / avg250;
            status.putMessage((short) 119, formatValue(pctChg250, maxDecLoc));
            codeList.add(new Short((short) 119));
        }

        double avg200 = parseNumber(status.getMessage((short) 30));

        if ((!Double.isNaN(tick)) && (!Double.isNaN(avg200))) {

            double chg200 = tick - avg200;
            status.putMessage((short) 37, formatValue(chg200, maxDecLoc));
            codeList.add(new Short((short) 37));

            double pctChg200 = (chg200 * 100.0) / avg200;
            status.putMessage((short) 38, formatValue(pctChg200, maxDecLoc));
            codeList.add(new Short((short) 38));
        }

        double eps12 = parseNumber(status.getMessage((short) 24));

        // Only a positive message 24 is used, which also keeps this division away from zero.
        if ((!Double.isNaN(tick)) && (!Double.isNaN(eps12)) && (eps12 > 0.0)) {

            double pe = tick / eps12;

            status.putMessage((short) 101, formatValue(pe, maxDecLoc));
            codeList.add(new Short((short) 101));
        }

        double divYield = parseNumber(status.getMessage((short) 97));

        // A positive message 97 divides the tick to give 102, and 103 is message 97 times 100 over
        // the tick.
        if ((!Double.isNaN(tick)) && (!Double.isNaN(divYield)) && (divYield > 0.0)) {

            double divAmt = tick / divYield;

            status.putMessage((short) 102, formatValue(divAmt, maxDecLoc));
            codeList.add(new Short((short) 102));

            double divPayPct = (divYield * 100.0) / tick;

            status.putMessage((short) 103, formatValue(divPayPct, maxDecLoc));
            codeList.add(new Short((short) 103));
        }

        double shares = parseNumber(status.getMessage((short) 8));

        // 104 is the tick multiplied by message 8.
        if ((!Double.isNaN(tick)) && (!Double.isNaN(shares))) {

            double marketCap = tick * shares;

            status.putMessage((short) 104, formatValue(marketCap, maxDecLoc));
            codeList.add(new Short((short) 104));
        }


        // Bid and ask need no tick: a bid above the day high in 43 replaces that value, and an ask
        // below the day low in 44 replaces that value.
        double bid = parseNumber(status.getMessage((short) 2));
        double ask = parseNumber(status.getMessage((short) 3));

        double dayHigh = parseNumber(status.getMessage((short) 43));
        double dayLow = parseNumber(status.getMessage((short) 44));

        if ((!Double.isNaN(bid)) && (!Double.isNaN(dayHigh)) && (bid > dayHigh)) {

            status.putMessage((short) 43, formatValue(bid, maxDecLoc));
            codeList.add(new Short((short) 43));
        }

        if ((!Double.isNaN(ask)) && (!Double.isNaN(dayLow)) && (ask < dayLow)) {

            status.putMessage((short) 44, formatValue(ask, maxDecLoc));
            codeList.add(new Short((short) 44));
        }


        double yearHigh = parseNumber(status.getMessage((short) 21));
        double yearLow = parseNumber(status.getMessage((short) 22));

        // Same rule for the values in 21 and 22.
        if ((!Double.isNaN(bid)) && (!Double.isNaN(yearHigh)) && (bid > yearHigh)) {

            status.putMessage((short) 21, formatValue(bid, maxDecLoc));
            codeList.add(new Short((short) 21));
        }

        if ((!Double.isNaN(ask)) && (!Double.isNaN(yearLow)) && (ask < yearLow)) {

            status.putMessage((short) 22, formatValue(ask, maxDecLoc));
            codeList.add(new Short((short) 22));
        }

        // 112 and 114 are the tick multiplied by messages 42 and 113.
        double AskSize = parseNumber(status.getMessage((short) 42));

        if ((!Double.isNaN(tick)) && (!Double.isNaN(AskSize))) {

            double marketCapAsk = tick * AskSize;

            status.putMessage((short) 112, formatValue(marketCapAsk, maxDecLoc));
            codeList.add(new Short((short) 112));
        }

        double BidSize = parseNumber(status.getMessage((short) 113));

        if ((!Double.isNaN(tick)) && (!Double.isNaN(BidSize))) {

            double marketCapBid = tick * BidSize;

            status.putMessage((short) 114, formatValue(marketCapBid, maxDecLoc));
            codeList.add(new Short((short) 114));
        }


        // The request must still be in entries; on the first update storeResult has already pruned
        // it unless flagged, and then 105 is skipped. A non-PriceRequest entry under this id fails
        // the cast.
        PriceRequest priceRequest = (PriceRequest) entries.get(new Integer(status.getRequestId()));

        if (priceRequest != null) {

            String sym = priceRequest.getSymbol();

            int pos = sym.lastIndexOf('|');
            // Keeps the text before the last '|': ABC|X gives ABC, and without a '|' the whole
            // symbol is used.
            String locSym = (pos > -1) ? sym.substring(0, pos) : sym;

            status.putMessage((short) 105, locSym);
            codeList.add(new Short((short) 105));
        }

        // Message 6 is read again as text; when it equals N/A, messages 10 and 11 are merged
        // instead, and 106 is written only if the result is not N/A.
        String displayName = status.getMessage((short) 6);
        if (displayName.equals("N/A")) {
            displayName = mergeSymbols(status.getMessage((short) 10), status.getMessage((short) 11));
        }
        if (!displayName.equals("N/A")) {
            status.putMessage((short) 106, displayName);
            codeList.add(new Short((short) 106));
        }

        // An N/A in 108 is replaced by 0.
        if (status.getMessage((short) 108).equals("N/A")) {
            status.putMessage((short) 108, "0");
            codeList.add(new Short((short) 108));
        }

        // Codes come out in the order written; the array is empty, never null, when nothing was
        // derived.
        return toShortArray(codeList.toArray());
    }

    /**
     * Appends "/" and the ask symbol's part from the first differing character on to the bid symbol
     */
    public static String mergeSymbols(String bidSym, String askSym) {

        // If either symbol is N/A, the bid symbol is returned unchanged.
        if (bidSym.equals("N/A") || askSym.equals("N/A")) {
            return bidSym;
        }

        bidSym.substring(0, 1);
        askSym.substring(0, 1);

        boolean divergent = false;

        int maxLen = Math.min(bidSym.length(), askSym.length());

        String opSeparator = "/";
        String bidDelta;
        String askDelta;

        // Compares only up to the shorter length; from the first differing character on, every ask
        // character is appended. For example, EURUSD and EURGBP give EURUSD/GBP, and ABC and ABD
        // give ABC/D.
        for (int i = 0; i < maxLen; i++) {

            bidDelta = bidSym.substring(i, i + 1);
            askDelta = askSym.substring(i, i + 1);

            if ((!divergent) && (bidDelta.equals(askDelta))) {
                continue;
            }

            divergent = true;

            opSeparator = opSeparator + askDelta;
        }

        // When no character differs, such as AB against ABCD, the bid symbol is returned with no
        // separator.
        if (!opSeparator.equals("/")) {
            bidSym = bidSym + opSeparator;
        }

        return bidSym;
    }


    /**
     * Removes this id's request from entries unless it is absent or its flag is set; flagged
     * requests remain in entries.
     */
    public final void discardStale(int requestID) {

        Request2 entry = (Request2) entries.get(new Integer(requestID));

        if ((entry == null) || (entry.isFlag())) {
            return;
        }

        entries.remove(new Integer(requestID));
    }

    public final void storeResult(Response2 response, int requestID) {

        // Prunes first, then stores, replacing any earlier result for the same id.
        discardStale(requestID);
        pendingResults.put(new Integer(requestID), response);
    }

    /**
     * Returns the combined key for type 3 (KeyedRequest) or type 10 (ComplexRequest) entries; any
     * other type or a missing entry gives n/a. Callers must ask before storeResult or discardStale
     * removes the entry.
     */
    public final String getSymbol(int reqID) {

        Request2 entry = (Request2) entries.get(new Integer(reqID));

        if (entry != null) {

            if (entry.getType() == 3) {
                return ((KeyedRequest) entry).getCombinedKey();
            } else if (entry.getType() == 10) {
                return ((ComplexRequest) entry).getCombinedKey();
            }
        }

        return "n/a";
    }
}
