/*
 * Holds one public frame reference, which stays null until a caller assigns it.
 */
package ValmeTor;

import javax.swing.JFrame;

public class CFrmEvent
{
    public JFrame HakkoMotoFrame=null;
    public CFrmEvent()
    {
    }
}
