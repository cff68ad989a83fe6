/*
 * Wraps a javax.microedition.rms.RecordStore and forwards each call to it, so callers can use it
 * in place of the platform class. Two operations differ: deleting a record from a store whose name
 * starts with k, or deleting a whole store whose name starts with k, only prints a message and
 * leaves the data. That rule covers the kHttp store that kdata writes. The static open methods
 * open the underlying store with the same arguments and wrap the result.
 */
package garteria.microedition.rms;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordListener;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class RecordStork {
	/**
	 * The wrapped store. Every instance method delegates to it, and most calls throw
	 * RecordStoreNotOpenException once it is closed.
	 */
	RecordStore r;
		
	/**
	 * Wraps an already opened store without checking it; a null store makes every later delegated
	 * call fail.
	 */
	public RecordStork(RecordStore rr){
		r=rr;
	}
	public static RecordStork openRecordStore(String rn, boolean createIfNecessary)
	  throws RecordStoreException, RecordStoreFullException, RecordStoreNotFoundException{
		RecordStore r=RecordStore.openRecordStore(rn, createIfNecessary);
		return new RecordStork(r);
	}
	public static RecordStork openRecordStore(String rn, boolean createIfNecessary, int authmode, boolean writable)
	  throws RecordStoreException, RecordStoreFullException, RecordStoreNotFoundException{
		RecordStore r=RecordStore.openRecordStore(rn, createIfNecessary,authmode, writable);
		return new RecordStork(r);
  }
	public static RecordStork openRecordStore(String rn, String vn, String sn)
		  throws RecordStoreException, RecordStoreNotFoundException{
			RecordStore r=RecordStore.openRecordStore(rn, vn, sn);
			return new RecordStork(r);
	  }
	/**
	 * The test uses the wrapped store's name, so the store must be open. For a store named with a
	 * leading k, the record is kept and the call returns normally.
	 */
	public void deleteRecord(int recordId)
	  throws RecordStoreNotOpenException, InvalidRecordIDException,RecordStoreException{
		if (r.getName().startsWith("k")){
			System.out.println("Kh\u00f4ng x\u00f3a");
		}else{
			r.deleteRecord(recordId);
		}
	}
	/**
	 * Checks only the name argument and opens no store. A name starting with k makes the call do
	 * nothing but print the message.
	 */
	public static void deleteRecordStore(String rn) 
	  throws RecordStoreException, RecordStoreNotFoundException{
		if (rn.startsWith("k")){
			System.out.println("Kh\u00f4ng x\u00f3a");
		}else{
			RecordStore.deleteRecordStore(rn);
		}
		
	}
	/**
	 * Static pass-through to the platform listing, unaffected by the deletion rule.
	 */
	public static String[] listRecordStores(){
		return RecordStore.listRecordStores();
	}
	public int addRecord(byte[] data, int offset, int numBytes) 
	  throws RecordStoreNotOpenException, RecordStoreException, RecordStoreFullException{
		return r.addRecord(data, offset, numBytes);
	}
	public void addRecordListener(RecordListener listener){
		r.addRecordListener(listener);
	}
	/**
	 * Closes the wrapped store; afterwards most methods of this wrapper throw.
	 */
	public void closeRecordStore() 
	  throws RecordStoreNotOpenException, RecordStoreException{
		r.closeRecordStore();
	}
	public  RecordEnumeration enumerateRecords(RecordFilter filter, RecordComparator comparator, boolean keepUpdated)
	  throws RecordStoreNotOpenException{
		return r.enumerateRecords(filter, comparator,  keepUpdated);
	}
	public long getLastModified() 
	  throws RecordStoreNotOpenException{
		return r.getLastModified();
	}
	public String getName()
	  throws RecordStoreNotOpenException{
		return r.getName();
	}
	public int getNextRecordID() 
	  throws RecordStoreNotOpenException, RecordStoreException{
		return r.getNextRecordID();
	}
	public int getNumRecords()
	  throws RecordStoreNotOpenException{
		return r.getNumRecords();
	}
	public int getRecord(int recordId, byte[] buffer, int offset) 
	  throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException{
		return r.getRecord(recordId, buffer,  offset);
	}
	public byte[] getRecord(int recordId)
	  throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException{
		return r.getRecord(recordId);
	}
	public int getRecordSize(int recordId) 
	  throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException{
		return r.getRecordSize(recordId);
	}
	public int getSize()
	  throws RecordStoreNotOpenException{
		return r.getSize();
	}
	public int getSizeAvailable()
	  throws RecordStoreNotOpenException{
		return r.getSizeAvailable();
	}
	public int getVersion()
	  throws RecordStoreNotOpenException{
		return r.getVersion();
	}
	public void removeRecordListener(RecordListener listener){
		r.removeRecordListener(listener);
	}
	public void setMode(int authmode, boolean writable)
	  throws  RecordStoreException{
		r.setMode(authmode,writable);
	}
	public void setRecord(int recordId, byte[] newData, int offset, int numBytes) 
	  throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException, RecordStoreFullException{
		r.setRecord(recordId, newData,offset,numBytes);
	}

	/**
	 * Parses a count that follows start and then that many brace-delimited values. For s "n
	 * 2{a}{b}" and start "n": p1 is 0 and p2 is 3, the count text "2" gives len 2, and the loop
	 * takes "a" from braces at 3 and 5, then "b" from braces at 6 and 8.
	 */
	private static String[] getString(String s, String start) {
		String []sA = null;
		int p1=s.indexOf(start);
		int p2=s.indexOf("{");
		// Requires start to be found, with at least one character between its position and the
		// first opening brace.
		if (p2 > p1+1 && p1 > -1) {
			try {
				String st=s.substring(p1+start.length(), p2).trim();
				int len=Integer.parseInt(st);
				sA= new String[len];
				// Starting one position before the first brace makes the first search land on that
				// brace.
				int pst=p2-1;
				int i=0;
				do{
					p1=s.indexOf("{", pst);
					p2=s.indexOf("}", p1);
					sA[i++]=s.substring(p1+1, p2);
					System.out.println(s+":"+sA[i-1]);
					pst=p2;
				}while(i < len);
				return sA;
			} catch (Exception e) {
				System.out.println("L\u1ed7i 1");
				return null;
			}
		}
		return null;
	}
}
