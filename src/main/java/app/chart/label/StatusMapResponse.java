/*
 * Collects status codes and their messages for a request as a type 2 response. statusCodes is
 * replaced whole under arrayLock, and pendingCodes grows one entry at a time under listLock.
 * messages maps each code to its text in a Hashtable. putMessage adds a code to pendingCodes only
 * when that code had no message before, so replacing a message does not list the code twice.
 */
package app.chart.label;

import java.util.Hashtable;

public class StatusMapResponse extends Response2 {

   public int requestId;
   public short[] statusCodes;
   public short[] pendingCodes;
   public Hashtable messages;
   public Object arrayLock;
   public Object listLock;
   public boolean flag;

   public StatusMapResponse( int requestId ) {
      super( (byte) 2 );
      this.requestId = requestId;
      this.arrayLock = new Object();
      this.listLock = new Object();
      this.statusCodes = new short[0];
      this.pendingCodes = new short[0];
      this.messages = new Hashtable();
   }

   public int getRequestId() {
      return requestId;
   }

   public void setStatusCodes( short[] statuses ) {
      synchronized ( arrayLock ) {
         this.statusCodes = statuses;
      }
   }

   public void putMessage( short statusId, String message ) {
      if ( messages.put( new Short( statusId ), message ) == null ) {
         addPendingCode( statusId );
      }
   }

   /**
    * Returns "N/A" when no message is stored for the code.
    */
   public String getMessage( short code ) {
      String message = (String) messages.get( new Short( code ) );
      return message == null ? "N/A" : message;
   }

   /**
    * Copies into an array one longer on each call and appends the code at the end, keeping
    * insertion order.
    */
   public void addPendingCode( short code ) {
      synchronized ( listLock ) {
         short[] backup = pendingCodes;
         pendingCodes = new short[pendingCodes.length + 1];
         System.arraycopy( backup, 0, pendingCodes, 0, backup.length );
         pendingCodes[backup.length] = code;
      }
   }

   /**
    * Copies the code arrays and the message table into the new object, so later changes to either
    * object's arrays or table do not reach the other. The message strings themselves are shared,
    * and requestId and flag are carried over.
    */
   public StatusMapResponse clone() {
      StatusMapResponse response = new StatusMapResponse( super.type );
      response.requestId = requestId;
      response.statusCodes = new short[statusCodes.length];
      System.arraycopy( statusCodes, 0, response.statusCodes, 0, statusCodes.length );
      response.pendingCodes = new short[pendingCodes.length];
      System.arraycopy( pendingCodes, 0, response.pendingCodes, 0, pendingCodes.length );
      response.messages = new Hashtable( messages );
      response.flag = flag;
      return response;
   }

   public void setFlag( boolean flag ) {
      this.flag = flag;
   }
}
