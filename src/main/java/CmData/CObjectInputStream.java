/*
 * Reads one length-prefixed serialized object from the wrapped stream: a 4-byte size converted by
 * CSvfCommand.toInt, then that many bytes deserialized on their own. A size of 0 yields null, and
 * a CSvlResponse carrying a CAcException is rethrown as that exception; any exception comes out
 * through CAcException.translateException.
 */
package CmData;

import SelleDex.CSvfCommand;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

/**
 * Title:        CObjectInputStream<p>
 * Description:  リモートコールのResponse読み取りを担当。<p>
 */
public class CObjectInputStream {
    ObjectInputStream Input;
    public CObjectInputStream(ObjectInputStream input){
        Input = input;
    }
    public Object readObject() throws CAcException {
        try {
            byte[] bytes = new byte[4];
            Input.readFully(bytes);

            int size = CSvfCommand.toInt(bytes);
            if(size == 0) return null;

            bytes = new byte[size];
            Input.readFully(bytes);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            // Deserializing from a separate buffer means exactly size bytes are taken from Input,
            // leaving it at the start of the next message.
            ObjectInputStream in = new ObjectInputStream(bais);
            Object response = in.readObject();
            in.close();
            bais.close();

            if(response instanceof CSvlResponse && ((CSvlResponse)response).RtnObj instanceof CAcException)
                throw (CAcException)((CSvlResponse)response).RtnObj;

            return response;
        } catch (Exception ex) {
            throw CAcException.translateException(ex,"readCObject","CObjectInputStream",null);
        }
    }
}
