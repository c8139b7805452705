/*
 * Serializable summary of one office, with license and connection counts that default to zero.
 * INFOTYPE_ALL equals INFOTYPE_1 and INFOTYPE_2 combined, 0x0001 | 0x0010.
 */
package CmData;

import java.io.Serializable;

public class CAcOfficeInfo implements Serializable{
    public static final int INFOTYPE_ALL    = 0x0011; //全ての情報を含める(対象事務所用)
    public static final int INFOTYPE_1      = 0x0001; //基本などの情報のみ(全事務所用)
    public static final int INFOTYPE_2      = 0x0010;
    public String ID;
    public String HyojiMeisho;
    public short KigDBNo1;
    public short ConnSu_ALL = 0;
    public short ConnSu_KIG = 0;
    public short KoekiLicenseSu = 0;
    public short KoekiUsedLicenseSu = 0;
    public short KichoLicenseSu = 0;
    public short KichoUsedLicenseSu = 0;
    public String Yukokigen;
    public boolean UseKokokuMenu;
}
