/*
 * Decodes MTX packets, whose payload is an int array read one character or byte per element, into
 * model objects and hands each one to the socket connection under a numeric response ID. parse is
 * the public entry point: it records the packet type, switches on it to a single private decoder,
 * and on any exception logs it and reports the exception through notifyResponseError under that
 * type. The decoders read ';'-terminated text, single-int fields and four-int little-endian
 * numbers. Symbol definitions span several packets: type 29 and 30 packets add to shared vectors,
 * and a type 31 packet dispatches those vectors and then clears them.
 */
package belmenex.com.dataservice.socket;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import belmenex.com.dataservice.MTXStreamManager;
import belmenex.com.dataservice.models.BrokerHouseData;
import belmenex.com.dataservice.models.DepthData;
import belmenex.com.dataservice.models.DepthDeleteData;
import belmenex.com.dataservice.models.DepthHeaderData;
import belmenex.com.dataservice.models.DepthRowCountData;
import belmenex.com.dataservice.models.GraphicData;
import belmenex.com.dataservice.models.LevelAnalysisBaseData;
import belmenex.com.dataservice.models.LevelAnalysisData;
import belmenex.com.dataservice.models.LicenseData;
import belmenex.com.dataservice.models.MtxPacketData;
import belmenex.com.dataservice.models.NewsData;
import belmenex.com.dataservice.models.NewsHeaderData;
import belmenex.com.dataservice.models.PageData;
import belmenex.com.dataservice.models.PageListData;
import belmenex.com.dataservice.models.RealizedTransactionData;
import belmenex.com.dataservice.models.Server;
import belmenex.com.dataservice.models.ServerIpData;
import belmenex.com.dataservice.models.SocketData;
import belmenex.com.dataservice.models.SymbolDefData;
import belmenex.com.dataservice.models.SymbolRefUpdData;
import belmenex.com.dataservice.models.TickerData;
import belmenex.com.dataservice.models.WarrantCalcData;
import belmenex.com.dataservice.models.WarrantGreenData;

// Decodes incoming MTX packets and forwards the parsed results to the socket connection.
public class MTXParser {
    /**
     * Rows gathered from type 29 packets, each a String[8] of symbol, market, translated market,
     * type, provider, decimal, level codes and image URL, held until a type 31 packet sends them.
     */
    private Vector<String[]> symbolList;
    /**
     * Names gathered from type 30 packets, held until the next type 31 packet sends and clears
     * them.
     */
    private Vector<String>     symbolListRemove;
    /**
     * Distinct translated market names seen in type 29 packets; parseSymbolDef adds a name only if
     * it is not already present.
     */
    private Vector<String>     marketList;
    /**
     * Receives every decoded result through dispatchResponse, decode errors through
     * notifyResponseError, and log output through logWithException.
     */
    private MTXSocketConnection connection;
    private String tag = "MTXParser";
    /**
     * Set to the type of the packet being parsed so that the catch block in parse can report a
     * failure under that type.
     */
    AtomicInteger lastPacketType=new AtomicInteger();

    /**
     * The three accumulation vectors start empty and are shared across calls, so one parser
     * instance must see a whole 29/30/31 sequence for the symbol definitions to be complete.
     */
    public MTXParser(MTXSocketConnection connection) {
        this.connection = connection;
        symbolList = new Vector<>();
        symbolListRemove = new Vector<>();
        marketList = new Vector<>();
        lastPacketType=new AtomicInteger();
    }

    /**
     * Type 32 handler: reads the payload and dispatches no response.
     */
    private void parseNoOp(MtxPacketData data) {
        // nothing to decode for this packet
        data.getData();
    }

    /**
     * Type 11 handler: builds a TickerData that is either a title line or a stock/price/change
     * row, depending on the payload.
     */
    private void parseTicker(MtxPacketData data) {
        int[] dataInt = data.getData();
        int itemNo;
        int side = 0;
        int changeSide = 0;
        String stock = "";
        String price = "";
        String changeValue = "";
        // The title is built from the whole array, so its first character is the item number
        // itself; trim drops that character when the number is below 33.
        String title = intsToStringSafe(dataInt, 0, dataInt.length).trim();
        TickerData tickerData;
        tickerData = new TickerData();
        itemNo = data.getData()[0];
        // A row is decoded only when the text holds a ';' and the item number is not 1; otherwise
        // just the title is set, and side, changeSide, stock, price and change keep their defaults
        // of 0 and "".
        if (title.contains(";") && itemNo != 1) {
            // Elements 1 and 2 hold side and changeSide, so the text fields start at index 3. For
            // example, [5, 1, 2, 'A','B',';','1','0',';','+','1'] gives stock "AB", price "10" and
            // change "+1".
            String depthData = intsToStringSafe(data.getData(), 3, data.getData().length);
            side = data.getData()[1];
            changeSide = data.getData()[2];
            // Fewer than three ';'-separated pieces makes one of these indexes throw
            // ArrayIndexOutOfBoundsException, which parse turns into an error response.
            stock = depthData.split(";")[0].trim();
            price = depthData.split(";")[1].trim();
            changeValue = depthData.split(";")[2].trim();
        } else {
            tickerData.setTitle(title);
        }
        tickerData.setItemNo(itemNo);
        tickerData.setSide(side);
        tickerData.setChangeSide(changeSide);
        tickerData.setStock(stock);
        tickerData.setPrice(price);
        tickerData.setChangeValue(changeValue);
        SocketData responseObject = new SocketData();
        responseObject.setData(tickerData);
        responseObject.setResponseID(11);
        connection.dispatchResponse(responseObject);
    }


    /**
     * Type 14 handler: sends the whole payload as a trimmed title, with element 0 also copied in
     * as the item number.
     */
    private void parseTitle(MtxPacketData socketData) {
        int[] dataInt = socketData.getData();
        String title = intsToStringSafe(dataInt, 0, dataInt.length).trim();
        TickerData tickerData;
        tickerData = new TickerData();
        tickerData.setItemNo(socketData.getData()[0]);
        tickerData.setTitle(title);
        SocketData responseObject = new SocketData();
        responseObject.setData(tickerData);
        responseObject.setResponseID(14);
        connection.dispatchResponse(responseObject);
    }

    /**
     * Type 26 handler. Layout: stock;, a 4-byte id, price;, a 4-byte count, buyer;, seller;, then
     * hour, minute and second, and one direction character.
     */
    private void parseRealizedTransaction(MtxPacketData socketData) {
        int[] dataInt = socketData.getData();
        String stock = new String("");
        String price = new String("");
        String buyerMember = new String("");
        String sellerMember = new String("");
        int index = 0;
        char tempChar;
        // Each text field is read until a ';'; if the payload ends first, the array read throws
        // and parse reports the error.
        tempChar = ((char) dataInt[index++]);
        while (tempChar != ';') {
            stock += tempChar;
            tempChar = ((char) dataInt[index++]);
        }
        // Four elements combine little-endian, low byte first: [0x10, 0x27, 0, 0] gives 0x2710 =
        // 10000. The result is correct only when each element holds a value from 0 to 255.
        int id = dataInt[index++] | dataInt[index++] << 8 | dataInt[index++] << 16 | dataInt[index++] << 24;
        tempChar = ((char) dataInt[index++]);
        while (tempChar != ';') {
            price += tempChar;
            tempChar = ((char) dataInt[index++]);
        }
        int count = dataInt[index++] | dataInt[index++] << 8 | dataInt[index++] << 16 | dataInt[index++] << 24;
        tempChar = ((char) dataInt[index++]);
        while (tempChar != ';') {
            buyerMember += tempChar;
            tempChar = ((char) dataInt[index++]);
        }
        // The seller field follows the buyer's ';' directly, with no number between the two.
        tempChar = (char) dataInt[index++];
        while (tempChar != ';') {
            sellerMember += tempChar;
            tempChar = ((char) dataInt[index++]);
        }
        int hour = dataInt[index++];
        int minute = dataInt[index++];
        int second = dataInt[index++];
        String time = "";
        // Each part is zero-padded to two digits: hour 9, minute 5, second 30 becomes "09:05:30".
        // Values of 100 or more are written out in full.
        if (hour < 10)
            time += "0" + hour + ":";
        else
            time += hour + ":";
        if (minute < 10)
            time += "0" + minute + ":";
        else
            time += minute + ":";
        if (second < 10)
            time += "0" + second;
        else
            time += second;
        // The direction is a single raw character that follows the time.
        char transactionDir = (char) dataInt[index++];
        RealizedTransactionData transactionData;
        transactionData = new RealizedTransactionData();
        transactionData.setStock(stock);
        transactionData.setTime(time);
        transactionData.setPrice(price);
        transactionData.setBuyerMember(buyerMember);
        transactionData.setCount(count);
        transactionData.setId(id);
        transactionData.setSellerMember(sellerMember);
        transactionData.setTransactionDir(transactionDir);
        SocketData responseObject = new SocketData();
        responseObject.setData(transactionData);
        responseObject.setResponseID(26);
        connection.dispatchResponse(responseObject);
    }

    /**
     * Type 3 handler: reads a numeric license before the first ';', then a page count and a
     * page-name list in the same format that parsePageList reads.
     */
    private void parseLicense(MtxPacketData socketData) {
        int[] dataInt = socketData.getData();
        StringBuilder sb = new StringBuilder();
        String license = "";
        int index = 0;

        // Loops until a ';' is found; with no ';' in the payload, index runs past the end and the
        // exception is reported by parse.
        while (true) {
            char tempChar = (char) dataInt[index++];
            if (tempChar == ';') {
                break;
            } else {
                license += tempChar;
            }
        }

        // Integer.valueOf throws NumberFormatException for a non-numeric or empty license. The
        // stream manager is updated here, before the pages are parsed, so a later failure still
        // leaves the new license type stored.
        MTXStreamManager.getInstance().setUserLicenseType(Integer.valueOf(license));

        // The page count is a single element that follows the license's ';'; the rest of the
        // payload is page text.
        int pageCount = dataInt[index++];

        for (int i = index; i < dataInt.length; i++) {
            sb.append((char) dataInt[i]);
        }

        String stringSet = sb.toString();
        String aString;
        int begin = 0;

        PageListData pageListData;
        pageListData = new PageListData();
        List<PageData> pageList = new ArrayList<>();

        // Runs pageCount + 1 times, so one more separator than the count is looked for. For
        // "Home,;Charts;" with pageCount 1, it yields page 1 "Home" (false, because of the comma)
        // and page 2 "Charts" (true).
        for (int i = 0; i <= pageCount; i++) {
            int end = stringSet.indexOf(";", begin);
            // Only a separator at index 2 or later produces a page; a missing separator (-1) or
            // one at index 0 or 1 adds nothing for this round.
            if (end > 1) {
                // A ',' just before the ';' is stripped from the name and marks the page with
                // false; names without it are marked true.
                if (stringSet.substring(end - 1, end).equals(",")) {
                    aString = stringSet.substring(begin, end - 1);
                    pageList.add(new PageData(i + 1, aString, false));
                } else {
                    aString = stringSet.substring(begin, end);
                    pageList.add(new PageData(i + 1, aString, true));
                }
            }
            // The next search starts just past this separator.
            begin = end + 1;
        }
        pageListData.setPageCount(pageCount);
        pageListData.setPageList(pageList);


        LicenseData licenseData = new LicenseData();
        licenseData.setLicense(license);
        // The license type is read back from the stream manager rather than taken from the parsed
        // value.
        licenseData.setLicenseType(MTXStreamManager.getInstance().getUserLicenseType());
        licenseData.setPageListData(pageListData);

        SocketData responseObject = new SocketData();
        responseObject.setResponseID(3);
        responseObject.setData(licenseData);
        connection.dispatchResponse(responseObject);
    }

    /**
     * Type 102 handler: element 0 is the row number and element 1 the color value.
     */
    private void parseWarrantGreen(MtxPacketData socketData) {
        int[] dataInt = socketData.getData();
        int rowNo = dataInt[0];
        int color = dataInt[1];
        WarrantGreenData warrantGreenData = new WarrantGreenData();
        warrantGreenData.setRowNo(rowNo);
        warrantGreenData.setColor(color);
        SocketData responseObject = new SocketData();
        responseObject.setData(warrantGreenData);
        responseObject.setResponseID(102);
        connection.dispatchResponse(responseObject);

    }

    /**
     * Type 100 handler: dispatches the payload split on ';'. String.split drops trailing empty
     * pieces, so "a;b;;" gives two elements.
     */
    private void parseStrings(MtxPacketData socketData) {
        String str = intsToStringSafe(socketData.getData(), 0, socketData.getData().length);
        String[] data = str.split(";");
        SocketData responseObject = new SocketData();
        responseObject.setData(data);
        responseObject.setResponseID(100);
        connection.dispatchResponse(responseObject);
    }

    /**
     * Type 101 handler: the payload must split into at least eleven ';' fields; fewer throws, and
     * parse reports it. The response carries the unsplit string.
     */
    private void parseWarrantCalc(MtxPacketData socketData) {
        String str = intsToStringSafe(socketData.getData(), 0, socketData.getData().length);
        String[] data = str.split(";");

        WarrantCalcData warrantCalcData = new WarrantCalcData();
        warrantCalcData.setWarrantCode(data[0]);
        warrantCalcData.setType(data[1]);
        warrantCalcData.setStock(data[2]);
        warrantCalcData.setEndDate(data[3]);
        warrantCalcData.setUsePrice(data[4]);
        warrantCalcData.setRatio(data[5]);
        warrantCalcData.setStockPrice(data[6]);
        warrantCalcData.setWarrantPrice(data[7]);
        warrantCalcData.setDividendEfficieny(data[8]);
        warrantCalcData.setInterest(data[9]);
        warrantCalcData.setExchangeRate(data[10]);

        SocketData responseObject = new SocketData();
        responseObject.setData(str);
        responseObject.setResponseID(101);
        connection.dispatchResponse(responseObject);
    }

    /**
     * Converts values[fromIndex, toIndex) to chars, keeping the low 16 bits of each. It returns ""
     * when the range is empty or reversed, and throws when an index falls outside the array.
     */
    private String intsToString(int[] values, int fromIndex, int toIndex) {
        if (fromIndex >= toIndex)
            return "";
        StringBuilder sb = new StringBuilder();
        for (int i = fromIndex; i < toIndex; i++) {
            sb.append((char) values[i]);
        }


        return sb.toString();
    }

    /**
     * Like intsToString, but any exception while reading is logged through the connection and the
     * characters read up to that point are returned. For example, toIndex 5 on a 3-element array
     * yields the 3 characters.
     */
    private String intsToStringSafe(int[] values, int fromIndex, int toIndex) {
        int index = fromIndex;

        StringBuilder sb = new StringBuilder();
        try {

            while (index < toIndex) {
                sb.append((char) values[index++]);
            }
        } catch (Exception e) {
            // The failure is only logged; callers receive the partial text and carry on with it.
            connection.logWithException(tag, "getIntArrayToString " + e.getMessage(), e, "e");
        }
        return sb.toString();
    }

    /**
     * Reports a failure through notifyResponseError instead of dispatchResponse, using the failing
     * packet's type as the response ID and the exception as the data.
     */
    private void sendError(Exception exception , int lastPacketType) {
        SocketData responseObject = new SocketData();
        responseObject.setData(exception);
        responseObject.setResponseID(lastPacketType);
        connection.notifyResponseError(responseObject);
    }

    /**
     * Type 27 handler. Layout: row number, company;, cost price;, 4-byte overall lot, 1-byte
     * percentage, then 4-byte purchase and 4-byte sell lots.
     */
    private void parseBrokerHouse(MtxPacketData socketData) {
        int[] dataInt = socketData.getData();
        String company = new String("");
        String costPrice = new String("");
        int index = 0;
        int rowNo = dataInt[index++];
        char temp = ((char) dataInt[index++]);
        while (temp != ';') {
            company += temp;
            temp = ((char) dataInt[index++]);
        }
        temp = ((char) dataInt[index++]);
        while (temp != ';') {
            costPrice += temp;
            temp = ((char) dataInt[index++]);
        }
        // Each lot uses the little-endian rule shown in parseRealizedTransaction, so element
        // values must stay within 0 to 255.
        int overallLot = dataInt[index++] | dataInt[index++] << 8 | dataInt[index++] << 16 | dataInt[index++] << 24;
        // Percentage takes a single element, unlike the four-element lots around it.
        int percentage = dataInt[index++];
        int purchaseLot = dataInt[index++] | dataInt[index++] << 8 | dataInt[index++] << 16 | dataInt[index++] << 24;
        int sellLot = dataInt[index++] | dataInt[index++] << 8 | dataInt[index++] << 16 | dataInt[index++] << 24;
        BrokerHouseData brokerHouseData;
        brokerHouseData = new BrokerHouseData();
        brokerHouseData.setCompany(company);
        brokerHouseData.setCostPrice(costPrice);
        brokerHouseData.setOverallLot(overallLot);
        brokerHouseData.setPercentage(percentage);
        brokerHouseData.setPurchaseLot(purchaseLot);
        brokerHouseData.setRowNo(rowNo);
        brokerHouseData.setSellLot(sellLot);
        SocketData responseObject = new SocketData();
        responseObject.setData(brokerHouseData);
        responseObject.setResponseID(27);
        connection.dispatchResponse(responseObject);
    }

    /**
     * Type 25 handler: a stock name up to ';', followed by one element for the row id.
     */
    private void parseDepthDelete(MtxPacketData socketData) {
        int[] dataInt = socketData.getData();
        String stock = new String("");
        int index = 0;
        char temp;
        temp = ((char) dataInt[index++]);
        while (temp != ';') {
            stock += temp;
            temp = ((char) dataInt[index++]);
        }
        int rowId = dataInt[index++];
        DepthDeleteData depthDeleteData;
        depthDeleteData = new DepthDeleteData();
        depthDeleteData.setStock(stock);
        depthDeleteData.setRowId(rowId);
        SocketData responseObject = new SocketData();
        responseObject.setResponseID(25);
        responseObject.setData(depthDeleteData);
        connection.dispatchResponse(responseObject);
    }

    /**
     * Type 28 handler: element 0 is the header row number, element 1 the column count, and
     * everything after that is ';'-separated header names.
     */
    private void parseDepthHeader(MtxPacketData socketData) {
        int j = 0;
        int headerRowNo = socketData.getData()[j++];
        int columnCount = socketData.getData()[j++];
        // A one-element payload makes this size negative and throws NegativeArraySizeException; an
        // empty payload fails on element 0. Both are reported by parse.
        int[] columnSet = new int[socketData.getData().length - 2];
        for (int i = 0; i < socketData.getData().length - 2; i++) {
            columnSet[i] = socketData.getData()[i + 2];
        }
        String headerText = intsToStringSafe(columnSet, 0, columnSet.length);
        // The column count is passed on as sent; it is not checked against the number of names
        // found.
        String[] headerNames = headerText.split(";");
        Vector<String> headers = new Vector<String>();
        for (String item : headerNames) {
            headers.add(item);
        }
        DepthHeaderData depthHeaderData;
        depthHeaderData = new DepthHeaderData();
        depthHeaderData.setHeaderRowNo(headerRowNo);
        depthHeaderData.setColumnCount(columnCount);
        depthHeaderData.setHeaders(headers);
        SocketData responseObject = new SocketData();
        responseObject.setResponseID(28);
        responseObject.setData(depthHeaderData);
        connection.dispatchResponse(responseObject);
    }

    /**
     * Handles packet types 22, 23 and 24 with one layout; value is the packet type and is used
     * unchanged as the response ID.
     */
    private void parseDepth(MtxPacketData socketData, int value) {
        int[] dataInt = socketData.getData();
        String stock = new String("");
        String price = new String("");
        String orderCount = new String("");
        int index = 0;
        char temp;
        temp = ((char) dataInt[index++]);
        while (temp != ';') {
            stock += temp;
            temp = ((char) dataInt[index++]);
        }
        // One element for the row number lies between the stock's ';' and the price text.
        int rowNumber = dataInt[index++];
        temp = ((char) dataInt[index++]);
        while (temp != ';') {
            price += temp;
            temp = ((char) dataInt[index++]);
        }
        // Share count in four little-endian elements; the order count that follows is text, not a
        // number.
        int count = dataInt[index++] | dataInt[index++] << 8 | dataInt[index++] << 16 | dataInt[index++] << 24;
        temp = ((char) dataInt[index++]);
        while (temp != ';') {
            orderCount += temp;
            temp = ((char) dataInt[index++]);
        }
        // The time is formatted with the same two-digit padding as parseRealizedTransaction.
        int hour = dataInt[index++];
        int minute = dataInt[index++];
        int second = dataInt[index++];
        String time = "";
        if (hour < 10) {
            time += "0" + hour + ":";
        } else {
            time += hour + ":";
        }
        if (minute < 10) {
            time += "0" + minute + ":";
        } else {
            time += minute + ":";
        }
        if (second < 10) {
            time += "0" + second;
        } else {
            time += second;
        }
        DepthData depthData;
        depthData = new DepthData();
        depthData.setStock(stock);
        depthData.setCount(count);
        depthData.setOrderCount(orderCount);
        depthData.setPrice(price);
        depthData.setRowNumber(rowNumber);
        depthData.setTime(time);
        SocketData responseObject = new SocketData();
        responseObject.setResponseID(value);
        responseObject.setData(depthData);
        connection.dispatchResponse(responseObject);
    }

    /**
     * Type 21 handler: a stock name up to ';', followed by one element for the row count.
     */
    private void parseDepthRowCount(MtxPacketData socketData) {
        int[] dataInt = socketData.getData();
        String stock = new String("");
        int index = 0;
        char temp;
        temp = ((char) dataInt[index++]);
        while (temp != ';') {
            stock += temp;
            temp = ((char) dataInt[index++]);
        }
        int count = dataInt[index++];
        DepthRowCountData depthRowCountData;
        depthRowCountData = new DepthRowCountData();
        depthRowCountData.setCount(count);
        depthRowCountData.setStock(stock);
        SocketData responseObject = new SocketData();
        responseObject.setResponseID(21);
        responseObject.setData(depthRowCountData);
        connection.dispatchResponse(responseObject);
    }

    /**
     * Type 19 handler: a type character and an entry count, then fixed-size entries whose layout
     * depends on the type. Unknown types send null data with the count still set.
     */
    private void parseGraphic(MtxPacketData socketData) {
        int index = 0;
        float data[][];
        int[] dataInt = socketData.getData();
        // Only 'B', 'L' and 'C' are decoded.
        char type = (char) dataInt[index++];
        int count = dataInt[index++];
        int i = 0;
        int floatBits;
        if (type == 'B') {
            // A 'B' entry takes 22 elements: 2 plain ints plus 5 floats of 4 elements each.
            checkEntryCount(count, dataInt.length - index, 22);
            data = new float[count][7];

            while (i < count) {

                // The two leading ints are read first but are stored after the floats, in columns
                // 5 and 6.
                int dw1 = dataInt[index++];
                int dw2 = dataInt[index++];
                // Four little-endian elements form the IEEE bit pattern: [0, 0, 0x80, 0x3F] gives
                // 0x3F800000, which is 1.0f.
                floatBits = dataInt[index++] | dataInt[index++] << 8 | dataInt[index++] << 16 | dataInt[index++] << 24;
                data[i][0] = Float.intBitsToFloat(floatBits);

                floatBits = dataInt[index++] | dataInt[index++] << 8 | dataInt[index++] << 16 | dataInt[index++] << 24;
                data[i][1] = Float.intBitsToFloat(floatBits);

                floatBits = dataInt[index++] | dataInt[index++] << 8 | dataInt[index++] << 16 | dataInt[index++] << 24;
                data[i][2] = Float.intBitsToFloat(floatBits);

                floatBits = dataInt[index++] | dataInt[index++] << 8 | dataInt[index++] << 16 | dataInt[index++] << 24;
                data[i][3] = Float.intBitsToFloat(floatBits);

                floatBits = dataInt[index++] | dataInt[index++] << 8 | dataInt[index++] << 16 | dataInt[index++] << 24;
                data[i][4] = Float.intBitsToFloat(floatBits);

                data[i][5] = dw1;
                data[i][6] = dw2;
                i++;
            }

        } else if (type == 'L') {
            // An 'L' entry is 10 elements, 2 ints and 2 floats; the ints go to columns 2 and 3 and
            // the floats to columns 0 and 1.
            checkEntryCount(count, dataInt.length - index, 10);
            data = new float[count][4];
            while (i < count) {


                data[i][2] = dataInt[index++];
                data[i][3] = dataInt[index++];

                floatBits = dataInt[index++] | dataInt[index++] << 8 | dataInt[index++] << 16 | dataInt[index++] << 24;
                data[i][0] = Float.intBitsToFloat(floatBits);

                floatBits = dataInt[index++] | dataInt[index++] << 8 | dataInt[index++] << 16 | dataInt[index++] << 24;
                data[i][1] = Float.intBitsToFloat(floatBits);
                i++;
            }
        } else if (type == 'C') {
            // A 'C' entry is 6 elements, 2 ints and 1 float; the float goes to column 0 and the
            // ints to columns 1 and 2.
            checkEntryCount(count, dataInt.length - index, 6);
            data = new float[count][3];
            while (i < count) {

                data[i][1] = dataInt[index++];
                data[i][2] = dataInt[index++];

                floatBits = dataInt[index++] | dataInt[index++] << 8 | dataInt[index++] << 16 | dataInt[index++] << 24;
                data[i][0] = Float.intBitsToFloat(floatBits);
                i++;
            }
        } else {
            // With no known layout the remaining payload is ignored.
            data = null;
        }
        GraphicData graphicData;
        graphicData = new GraphicData();
        graphicData.setType(type);
        graphicData.setCount(count);
        graphicData.setData(data);
        SocketData responseObject = new SocketData();
        responseObject.setResponseID(19);
        responseObject.setData(graphicData);
        connection.dispatchResponse(responseObject);
    }

    /**
     * Rejects a negative count or one needing more elements than remain. Dividing instead of
     * multiplying keeps large counts from overflowing: with 45 remaining and entrySize 22, 45 / 22
     * = 2, so a count of 3 throws and a count of 2 passes.
     */
    private void checkEntryCount(int count, int remaining, int entrySize) {
        if (count < 0 || count > remaining / entrySize) {
            throw new IllegalArgumentException("graphic entry count " + count + " exceeds packet data");
        }
    }

    /**
     * Type 18 handler: a 16-bit little-endian value from the first two elements, so [0x34, 0x12]
     * gives 0x1234 = 4660.
     */
    private void parseShortValue(MtxPacketData socketData) {
        int value = socketData.getData()[0] | (socketData.getData()[1] << 8);
        SocketData responseObject = new SocketData();
        responseObject.setResponseID(18);
        responseObject.setData(value);
        connection.dispatchResponse(responseObject);
    }

    /**
     * Type 7 handler: a session character, an end flag and an entry count, then 12 elements per
     * entry holding the price as a float and the buy and sell counts as ints.
     */
    private void parseLevelAnalysis(MtxPacketData socketData) {
        int[] dataInt = socketData.getData();
        int i = 0;
        // The first element goes through Coder.convertASCIIByte rather than a plain char cast.
        char responseSession = Coder.convertASCIIByte(dataInt[i++]);
        int endControl = dataInt[i++];
        int levelAnalaysisCount = dataInt[i++];
        Vector<LevelAnalysisData> datalevelAnalysisDatas = new Vector<>();
        // With a count of zero or less nothing is dispatched at all. A count larger than the data
        // supports throws while reading, and parse reports it.
        if (levelAnalaysisCount > 0) {
            for (int j = 0; j < levelAnalaysisCount; j++) {
                LevelAnalysisData levelAnalysisData = new LevelAnalysisData();
                int fieldValue = dataInt[i++] | dataInt[i++] << 8 | dataInt[i++] << 16 | dataInt[i++] << 24;
                levelAnalysisData.price = Float.intBitsToFloat(fieldValue);
                fieldValue = dataInt[i++] | dataInt[i++] << 8 | dataInt[i++] << 16 | dataInt[i++] << 24;
                levelAnalysisData.buyCount = fieldValue;
                fieldValue = dataInt[i++] | dataInt[i++] << 8 | dataInt[i++] << 16 | dataInt[i++] << 24;
                levelAnalysisData.sellCount = fieldValue;
                datalevelAnalysisDatas.addElement(levelAnalysisData);
            }

            LevelAnalysisBaseData levelAnalysisBaseData;
            levelAnalysisBaseData = new LevelAnalysisBaseData();
            // Only an end-control value of exactly 1 counts as true.
            levelAnalysisBaseData.setEndControl(endControl == 1);
            levelAnalysisBaseData.setResponseSession(responseSession);
            levelAnalysisBaseData.setLevelAnalysisDatas(datalevelAnalysisDatas);

            SocketData responseObject = new SocketData();
            responseObject.setData(levelAnalysisBaseData);
            responseObject.setResponseID(7);
            connection.dispatchResponse(responseObject);
        }

    }

    /**
     * Type 20 handler: sends the whole payload as one string.
     */
    private void parseString(MtxPacketData socketData) {
        String str = intsToStringSafe(socketData.getData(), 0, socketData.getData().length);

        SocketData responseObject = new SocketData();
        responseObject.setResponseID(20);
        responseObject.setData(str);
        connection.dispatchResponse(responseObject);
    }

    /**
     * Type 5 handler: the trimmed text must split into at least four ';' fields, namely id, index,
     * count and content.
     */
    private void parseNews(MtxPacketData socketData) {
        String[] data = intsToStringSafe(socketData.getData(), 0, socketData.getData().length).trim().split(";");
        String stringId = data[0];
        String newsIndex = data[1];
        String newsCountString = data[2];
        // Content that contains ';' keeps only its part before the first ';', because split has
        // already cut it.
        String newsContent = data[3];

        SocketData responseObject = new SocketData();
        NewsData newsData;
        newsData = new NewsData();
        // A non-numeric id throws NumberFormatException, which parse reports.
        newsData.setId(Integer.valueOf(stringId));
        newsData.setIndex(newsIndex);
        newsData.setCount(newsCountString);
        newsData.setNewsContent(newsContent);
        responseObject.setData(newsData);
        responseObject.setResponseID(5);
        connection.dispatchResponse(responseObject);
    }

    /**
     * Type 4 handler: the trimmed text must hold a numeric id and a title separated by ';'.
     */
    private void parseNewsHeader(MtxPacketData socketData) {
        String[] data = intsToStringSafe(socketData.getData(), 0, socketData.getData().length).trim().split(";");


        String stringId = data[0];
        String newsTitle = data[1];
        SocketData responseObject = new SocketData();
        NewsHeaderData newsHeaderData;
        newsHeaderData = new NewsHeaderData();
        newsHeaderData.setId(Integer.valueOf(stringId));
        newsHeaderData.setTitle(newsTitle);
        responseObject.setData(newsHeaderData);
        responseObject.setResponseID(4);
        connection.dispatchResponse(responseObject);
    }

    /**
     * Types 12, 13, 9 and 17 are handled the same way: element 0 is forwarded unchanged under its
     * own response ID.
     */
    private void parseValue12(MtxPacketData socketData) {
        int value = socketData.getData()[0];
        SocketData responseObject = new SocketData();
        responseObject.setResponseID(12);
        responseObject.setData(value);
        connection.dispatchResponse(responseObject);
    }

    /**
     * Type 8 handler: element 0 is the page count and the rest is the page-name text, decoded with
     * the same separator and comma rules as parseLicense.
     */
    private void parsePageList(MtxPacketData socketData) {
        int pageCount = socketData.getData()[0];
        String stringSet = intsToStringSafe(socketData.getData(), 1, socketData.getData().length);
        String aString;
        int begin = 0;

        PageListData pageListData;
        pageListData = new PageListData();
        List<PageData> pageList = new ArrayList<>();

        for (int i = 0; i <= pageCount; i++) {
            int end = stringSet.indexOf(";", begin);
            if (end > 1) {
                if (stringSet.substring(end - 1, end).equals(",")) {
                    aString = stringSet.substring(begin, end - 1);
                    pageList.add(new PageData(i + 1, aString, false));
                } else {
                    aString = stringSet.substring(begin, end);
                    pageList.add(new PageData(i + 1, aString, true));
                }
            }
            begin = end + 1;
        }
        pageListData.setPageCount(pageCount);
        pageListData.setPageList(pageList);


        SocketData responseObject = new SocketData();
        responseObject.setResponseID(8);
        responseObject.setData(pageListData);
        connection.dispatchResponse(responseObject);
    }

    // Parses a symbol register/update packet.
    private void parseSymbolRefUpdate(MtxPacketData packetData, boolean update) {
        // Maps column id to value text; the TreeMap orders the entries by id and keeps only the
        // last value for a repeated id.
        TreeMap<Integer, String> values = new TreeMap<>();

        int[] dataInts = packetData.getData();
        // With fewer than two elements the packet is dropped silently, and no response or error is
        // sent.
        if (dataInts.length < 2) {
            return;
        }
        int rowNo = dataInts[0];
        int columnCount = dataInts[1];
        // A row number equal to the packet type, together with a remaining length equal to the
        // column count, is logged as corrupted and dropped.
        if (packetData.getType() == rowNo && dataInts.length - 2 == columnCount) {
            connection.logWithException(tag, "corrupted data", new Exception("corrupted data"), "e");
            return;
        }
        // A negative column count is dropped without logging.
        if (columnCount < 0) {
            return;
        }
        // The fixed header runs from element 2 to element 8, so a payload shorter than 9 elements
        // throws here or below, and parse reports it.
        int columCountWillPaint = dataInts[2];
        int[] textColorArray = new int[3];
        int[] backgroundColorArray = new int[3];

        textColorArray[0] = dataInts[3];
        textColorArray[1] = dataInts[4];
        textColorArray[2] = dataInts[5];
        // A text color with all three channels at 0 or below becomes 255 in each channel.
        if (((textColorArray[0] <= 0) && (textColorArray[1] <= 0))
                && (textColorArray[2] <= 0)) {
            textColorArray[0] = 255;
            textColorArray[1] = 255;
            textColorArray[2] =255;
        }
        backgroundColorArray[0]=dataInts[6];
        backgroundColorArray[1]=dataInts[7];
        backgroundColorArray[2]=dataInts[8];
        // The background test uses a strict < 0, so an all-zero background is kept while an
        // all-zero text color is replaced.
        if (((backgroundColorArray[0] < 0) && (backgroundColorArray[1] < 0))
                && (backgroundColorArray[2] < 0)) {
            backgroundColorArray[0] = 255;
            backgroundColorArray[1] = 255;
            backgroundColorArray[2] =255;
        }
        // aBaslangic marks where the current entry starts, and its element there is the column id;
        // aValueIndex counts the elements seen since that start.
        int index = 9;
        List<Integer> colIdList = new ArrayList<>();
        List<String> colValList = new ArrayList<>();
        int aValueIndex = 0;
        int aBaslangic = index;
        // Stops before the last element, which always holds the side; an entry without its closing
        // ';' before that element is dropped.
        for (int i = 9; i < dataInts.length - 1; i++) {
            // 59 is ';', the separator between column entries
            if (dataInts[i] == 59) {
                // Trace for elements from index 9 of [3,'4','2',';',7,'x',';',side]: the first ';'
                // gives id 3 with value "42", and the second gives id 7 with value "x".
                int anInt = dataInts[aBaslangic];
                String aValue;
                // A ';' with nothing counted since the start, as for an empty entry or an id
                // element equal to ';', just moves the start forward one place and records
                // nothing.
                if (aValueIndex == 0) {
                    aBaslangic += 1;
                } else {
                    // The value runs from just after the id to just before the ';', because
                    // aValueIndex counted the id along with the characters.
                    aValue = intsToString(dataInts, aBaslangic + 1, aBaslangic + aValueIndex);
                    colIdList.add(anInt);
                    colValList.add(aValue);
                    values.put(anInt, aValue);
                    // The next entry starts right after this separator.
                    aBaslangic = i + 1;
                    aValueIndex = 0;
                }
            } else {
                aValueIndex++;
            }
        }
        int side = dataInts[dataInts.length - 1];
        // Packs the header fields and side into a 10-element array in this fixed order.
        int[] info = {rowNo, columnCount, columCountWillPaint, textColorArray[0],
                textColorArray[1], textColorArray[2], backgroundColorArray[0],
                backgroundColorArray[1], backgroundColorArray[2], side};

        SocketData responseObject = new SocketData();
        SymbolRefUpdData symbolRefUpdData=new SymbolRefUpdData();
        symbolRefUpdData.setRow(rowNo);
        symbolRefUpdData.setValues(values);
        symbolRefUpdData.setColumnCount(columnCount);
        symbolRefUpdData.setTextColorArray(textColorArray);
        symbolRefUpdData.setBackgroundColorArray(backgroundColorArray);
        // The id and value lists keep every entry in arrival order, duplicates included, unlike
        // the values map.
        int[] colIdArray = new int[colIdList.size()];
        for (int i = 0; i < colIdList.size(); i++) {
            colIdArray[i] = colIdList.get(i);
        }
        symbolRefUpdData.setColIds(colIdArray);
        String[] colValArray = new String[colValList.size()];
        colValArray = colValList.toArray(colValArray);
        symbolRefUpdData.setColVal(colValArray);
        symbolRefUpdData.setInfo(info);
        symbolRefUpdData.setColumCountWillPaint(columCountWillPaint);
        symbolRefUpdData.setSide(side);
        symbolRefUpdData.setUpdate(update);
        // An update packet (type 2) is sent as response 2 and a register packet (type 1) as
        // response 1.
        if(update)
            responseObject.setResponseID(2);
        else
            responseObject.setResponseID(1);
        responseObject.setData(symbolRefUpdData);

        connection.dispatchResponse(responseObject);
    }

    /**
     * Type 17 handler, same as parseValue12.
     */
    private void parseValue17(MtxPacketData socketData) {
        int value = socketData.getData()[0];
        SocketData responseObject = new SocketData();
        responseObject.setData(value);
        responseObject.setResponseID(17);
        connection.dispatchResponse(responseObject);
    }

    /**
     * Type 6 handler: element 0 is a count and the rest is ';'-separated "ip:port" text.
     */
    private void parseServerList(MtxPacketData socketData) {
        // The count is passed on as sent and not compared with the number of servers actually
        // parsed.
        String serverListText = intsToStringSafe(socketData.getData(), 1, socketData.getData().length);
        int dataSize = socketData.getData()[0];
        SocketData responseObject = new SocketData();
        responseObject.setResponseID(6);

        String[] serverInfoList = serverListText.split(";");
        ServerIpData serverIpData;
        serverIpData = new ServerIpData();
        Vector<Server> serverVector=new Vector<>();
        CopyOnWriteArrayList<Server> serverList=new CopyOnWriteArrayList<>();

        for (String item : serverInfoList) {
            // An item without ':' makes serverInfo[1] throw, and a non-numeric port throws
            // NumberFormatException. Either one stops the whole list from being stored, and parse
            // reports it.
            String[] serverInfo = item.split(":");
            Server server=new Server();
            // Every parsed server is given the ServerTypeAllDelayed type here.
            server.setServerType(ServerType.ServerTypeAllDelayed);
            server.setIp(serverInfo[0]);
            server.setPort(Integer.valueOf(serverInfo[1]));
            serverVector.add(server);
            serverList.add(server);
        }
        serverIpData.setCount(dataSize);
        serverIpData.setIpPorts(serverVector);
        responseObject.setData(serverIpData);
        // The same Server objects go into both the dispatched vector and the list stored in the
        // stream manager, and the manager is updated before listeners are notified.
        MTXStreamManager.getInstance().setServerList(serverList);
        connection.dispatchResponse(responseObject);
    }

    /**
     * Type 103 handler: the type from element 0 is stored in the stream manager first and then
     * dispatched.
     */
    private void parseServerType(MtxPacketData socketData) {
        ServerType serverType = ServerType.getTypeFromParam(socketData.getData()[0]);
        MTXStreamManager.getInstance().setServerType(serverType);
        SocketData responseObject = new SocketData();
        responseObject.setData(serverType);
        responseObject.setResponseID(103);
        connection.dispatchResponse(responseObject);
    }

    /**
     * Type 9 handler, same as parseValue12.
     */
    private void parseValue9(MtxPacketData socketData) {
        int value = socketData.getData()[0];
        SocketData responseObject = new SocketData();
        responseObject.setResponseID(9);
        responseObject.setData(value);
        connection.dispatchResponse(responseObject);
    }

    /**
     * Type 29 handler: adds one symbol row to the shared lists without sending anything; the row
     * is sent by the next type 31 packet.
     */
    private void parseSymbolDef(MtxPacketData socketData) {
        // At least four ';' fields are required; fewer throws, parse reports it, and nothing is
        // added.
        String[] strings = intsToStringSafe(socketData.getData(), 0, socketData.getData().length).trim().toString().split(";");
        String symbol = strings[0];
        if (symbol.equals("EGYO")) {
            symbol = strings[0];
        }
        String market = strings[1];
        String marketTranslate = strings[2];
        String symbolType = strings[3];
        String provider;
        provider = null;
        // Fields 5 to 8 are optional. Missing or blank ones default to "000" for the provider, ""
        // for the decimal, "S" for the level codes and "" for the image URL.
        if (strings.length > 4) {
            provider = strings[4];
        }
        if (provider == null || provider.trim().length() == 0) {
            provider = "000";
        }


        String decimal;
        decimal = null;
        if (strings.length > 5) {
            decimal = strings[5];
        }
        if (decimal == null || decimal.trim().length() == 0) {
            decimal = "";
        }

        String levelcodes;
        levelcodes = null;
        if (strings.length > 6) {
            levelcodes = strings[6];
        }
        if (levelcodes == null || levelcodes.trim().length() == 0) {
            levelcodes = "S";
        }
        String smallImgUrl;
        smallImgUrl = null;
        if (strings.length > 7) {
            smallImgUrl = strings[7];
        }
        if (smallImgUrl == null || smallImgUrl.trim().length() == 0) {
            smallImgUrl = "";
        }
        symbolList.add(new String[]{symbol, market, marketTranslate, symbolType, provider, decimal, levelcodes, smallImgUrl});
        // Markets are tracked by their translated name, so two markets sharing a translation count
        // as one.
        if (!marketList.contains(marketTranslate)) {
            marketList.add(marketTranslate);
        }
    }

    /**
     * Type 31 handler: reads a reference date up to ';' and sends the accumulated symbol, removal
     * and market lists together.
     */
    private void sendSymbolDef(MtxPacketData socketData) {
        int[] dataInt = socketData.getData();
        int i = 0;
        char tempChar;
        String stringDate = "";
        // With no ';' in the payload this loop throws before dispatch, so the lists are not
        // cleared and carry over into the next type 31 packet.
        tempChar = (char) dataInt[i++];
        while (tempChar != ';') {
            stringDate += tempChar;
            tempChar = (char) dataInt[i++];
        }
        SymbolDefData symbolDefData;
        symbolDefData = new SymbolDefData();
        // The SymbolDefData is given the parser's own vector instances rather than new ones.
        symbolDefData.setSymbolList(symbolList);
        symbolDefData.setSymbolListRemove(symbolListRemove);
        symbolDefData.setMarketList(marketList);
        symbolDefData.setRefDate(stringDate);

        SocketData responseObject = new SocketData();
        responseObject.setData(symbolDefData);
        responseObject.setResponseID(31);
        connection.dispatchResponse(responseObject);
        // Clearing happens only after dispatchResponse returns, so the next batch of 29 and 30
        // packets starts from empty lists.
        symbolList.removeAllElements();
        symbolListRemove.removeAllElements();
        marketList.removeAllElements();
    }

    /**
     * Type 30 handler: adds each ';'-separated name to the removal list until the next type 31
     * packet.
     */
    private void parseSymbolRemove(MtxPacketData socketData) {
        int[] dataInt = socketData.getData();
        String symbolName = intsToStringSafe(dataInt, 0, dataInt.length);
        if (symbolListRemove == null) {
            symbolListRemove = new Vector<>();
        }
        String[] symbols;
        // split drops trailing empty pieces, but an empty payload still adds one empty string.
        symbols = symbolName.split(";");
        for (String item : symbols) {
            symbolListRemove.add(item);
        }
    }

    /**
     * Type 13 handler, same as parseValue12.
     */
    private void parseValue13(MtxPacketData socketData) {
        int value = socketData.getData()[0];
        SocketData responseObject = new SocketData();
        responseObject.setResponseID(13);
        responseObject.setData(value);
        connection.dispatchResponse(responseObject);
    }

    /**
     * Sends each packet type to its decoder. Types without a case are ignored with no response,
     * and any exception from a decoder is logged and then reported as an error response.
     */
    public void parse(MtxPacketData packetData) {
        try{
            // Stored before decoding starts so that the catch block can report the failing type.
            this.lastPacketType.set(packetData.getType());
          switch (packetData.getType()){
              case 1:parseSymbolRefUpdate(packetData,false);break;
              case 2:parseSymbolRefUpdate(packetData,true);break;
              case 11:parseTicker(packetData);break;
              // Types 10 and 16 carry no payload to decode and are forwarded with null data.
              case 10: {
                  SocketData responseObject = new SocketData();
                  responseObject.setResponseID(10);
                  responseObject.setData(null);
                  connection.dispatchResponse(responseObject);
                  break;
              }
              case 16: {
                  SocketData responseObject = new SocketData();
                  responseObject.setResponseID(16);
                  responseObject.setData(null);
                  connection.dispatchResponse(responseObject);
                  break;
              }
              case 14:parseTitle(packetData);break;
              case 102:parseWarrantGreen(packetData);break;
              case 100:parseStrings(packetData);break;
              case 101:parseWarrantCalc(packetData);break;
              case 19:parseGraphic(packetData);break;
              case 21:parseDepthRowCount(packetData);break;
              case 22:parseDepth(packetData,22);break;
              case 24: parseDepth(packetData,24);break;
              case 23: parseDepth(packetData,23);break;
              case 25:parseDepthDelete(packetData);break;
              case 26:parseRealizedTransaction(packetData);break;
              case 27:parseBrokerHouse(packetData);break;
              case 28:parseDepthHeader(packetData);break;
              case 29:parseSymbolDef(packetData);break;
              case 30: parseSymbolRemove(packetData);break;
              case 31:  sendSymbolDef(packetData);break;
              case 32: parseNoOp(packetData);break;
              case 12:parseValue12(packetData);break;
              case 13:parseValue13(packetData);break;
              case 9:parseValue9(packetData);break;
              case 17:parseValue17(packetData);break;
              case 18:parseShortValue(packetData);break;
              case 3:parseLicense(packetData);break;
              case 6:parseServerList(packetData);break;
              case 103:parseServerType(packetData);break;
              case 8:parsePageList(packetData);break;
              case 7:parseLevelAnalysis(packetData);break;
              case 4:parseNewsHeader(packetData);break;
              case 5:parseNews(packetData);break;
              case 20:parseString(packetData);break;
              default: break;

          }
        }catch (Exception e){
            // Any exception from a decoder, including array bounds and number-format failures,
            // ends up here, so one bad packet does not stop the caller.
            connection.logWithException(tag,"parse packet type = "+packetData.getType()+" exception : "+e.getMessage(),e,"e");
            // The error goes out under the failing packet's type through notifyResponseError, not
            // dispatchResponse.
            sendError(e,lastPacketType.get());
        }

    }

}
