/*
 * Wraps one MIDP record store, which the constructor opens or creates by name and the public store
 * field exposes. Strings go in as raw UTF-8 bytes, either replacing record 1 or added as a new
 * record, and readLastString decodes the last record the enumeration yields. Integer arrays are
 * stored one int per 4-byte record and read back by record id starting at 1. Most helpers catch
 * their own exceptions, so failures show up as null results or unchanged records rather than
 * thrown errors.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class RecordStoreHelper {

    /**
     * Public so callers can query the store directly; it stays null if the constructor's open
     * fails.
     */
    public RecordStore store = null;

    public RecordStoreHelper() {

    }

    public RecordStoreHelper(String recordStore) {
    	try {
            // The true flag creates the store if it does not exist yet, so a first run starts with
            // an empty store.
            store = RecordStore.openRecordStore(recordStore, true);
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    //Close the store, deleting it when it has no records
    public final void deleteIfEmpty() throws RecordStoreNotOpenException, RecordStoreException {
        // The name is read before closing because a closed store no longer answers getName, and
        // the store is closed before deleteRecordStore is asked to remove it.
        if (store.getNumRecords() == 0) {
            String recordStoreName = store.getName();
            store.closeRecordStore();
            RecordStore.deleteRecordStore(recordStoreName);
        } else {
            store.closeRecordStore();
        }
    }
    
    //Clear all records in the store
    public final void clearRecords() throws RecordStoreNotOpenException, RecordStoreException
    {
        // Any failure is swallowed, so a partial clear returns normally with some records still
        // present.
        try{
            int id;
            // The enumeration has no filter or comparator and is not kept updated, so its id list
            // is fixed when it is taken.
            RecordEnumeration re = store.enumerateRecords(null, null, false);
            while (re.hasNextElement()) {
                //Deleting...
                id= re.nextRecordId();
                store.deleteRecord(id);
            }
        }
        catch (Exception e){}

    }    
    
    //Setting a single string as the first record
    public final synchronized void saveString(String text) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeChars(text);
        } catch (IOException ioe) {
            System.out.println(ioe);
            ioe.printStackTrace();
        }
        try {
            // Only these UTF-8 bytes are stored, written over record id 1. That record must
            // already exist; otherwise setRecord fails and the error is only printed.
            byte[] bytes = text.getBytes("UTF-8");
            store.setRecord(1, bytes, 0, bytes.length);
    
        } catch (Exception ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
    }
    
    //Adding a String as a last record
    public final synchronized void appendString(String lastrecord) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeUTF(lastrecord);
        } catch (IOException ioe) {
            System.out.println(ioe);
            ioe.printStackTrace();
        }
        try {
            // addRecord gives the new record the next free id. The bytes carry no length prefix,
            // which matches how readLastString decodes them.
            byte[] bytes = lastrecord.getBytes("UTF-8");
            store.addRecord(bytes, 0, bytes.length);
    
        } catch (Exception ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
    }
    
   /**
    * Keeps the decoding of the last record the enumeration returns; without a comparator, RMS does
    * not define that order. Returns null for an empty store or on any failure.
    */
   public final String readLastString()
    {
        String input=null;

        try{
            RecordEnumeration re = store.enumerateRecords(null, null, false);
            while (re.hasNextElement()) {
                byte[] raw= re.nextRecord();
                // store it:
                input = new String(raw,"UTF-8");
            }
        }
        catch (Exception e){}
        return input;
    }
   
    public final void appendInts(int[] i)
    {
        try{
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            for (int m= 0; m<i.length; m++){
                dos.writeInt(i[m]);
                dos.flush();

                // Resetting after each addRecord keeps every record to exactly four big-endian
                // bytes, so {5, 3, 7} becomes three records with one int each.
                byte[] bytes = baos.toByteArray();
                store.addRecord(bytes, 0, bytes.length);
                baos.reset();
            }
            baos.close();
            dos.close();
        }
        catch (Exception ex)
        {
        }
    }     
    
    public final int[] readInts()
    {
        try{
            // One shared buffer receives each record. The method expects records with ids 1..n,
            // each at least four bytes long, and n no greater than three, since z has three slots.
            byte[] b= new byte[50];
            int[] z=new int[3];

            ByteArrayInputStream bais = new ByteArrayInputStream(b);
            DataInputStream dis = new DataInputStream(bais);
            for(int d=0; d<store.getNumRecords(); d++){
                // Ids are taken as d+1, so a missing id or a fourth record raises an exception and
                // the method returns null.
                store.getRecord(d+1, b, 0);
                System.out.println("Record #" + d);
                z[d]= dis.readInt();
                System.out.println("Integer: " + String.valueOf(z[d]));
                System.out.println("--------------------");
                // Resets the stream to the start of b, so the next readInt sees the next record's
                // bytes.
                bais.reset();
            }
            bais.close();
            dis.close();
            return z;
        }
        catch (Exception ex)
        {
            return null;
        }
   }
}
