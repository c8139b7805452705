/*
 * Wraps a CAcException inside an InstantiationException, whose own message is left unset.
 */
package CmData;

public class CAcInstanceException extends InstantiationException{
    public CAcException Acexecption;
    public CAcInstanceException(CAcException Acexecption){
        this.Acexecption=Acexecption;
    }
}
