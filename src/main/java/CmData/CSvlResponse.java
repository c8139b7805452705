/*
 * Serializable server reply holding a numeric message code and a result object, which CSvlControl
 * rethrows when it is a CAcException.
 */
package CmData;

import java.io.Serializable;

/**
 * CSvlResponse
 */
public class CSvlResponse implements Serializable
{
    public int    RtnMsg;
    public Object RtnObj;

    public void set(int    a_msg, Object a_obj)
    {
        RtnMsg = a_msg;
        RtnObj = a_obj;
    }
}
