/*
 * Decodes an int code from posting conversion checks that packs three fields: a side in bits 0-3
 * (MSK_SIDE), an item flag within 0x0ff0 (MSK_ITM) and an error flag within 0xff000 (MSK_ERR). The
 * static predicates mask one field and compare it, and getMsgNo maps the error field to a message
 * number; main prints the masked fields of two sample codes.
 */
package AcData;

import CmData.CXmlIO;

import java.io.Serializable;

public class CShiwakeErrHenkan extends CXmlIO implements Serializable{

    public static final int  CONSTCK_OVER        = 0x01000 ;
    public static final int  CONSTCK_LESS        = 0x02000 ;
    public static final int  CONSTCK_OUTRANGE    = 0x04000 ;
    public static final int  CONSTCK_DELETED     = 0x08000 ;
    public static final int  CONSTCK_OUTBUMON    = 0x10000 ;

    public static final int  MSK_ERR             = 0xff000 ;

    public static final int  CONSTCK_ITM_KAMOKU  = 0x010 ;
    public static final int  CONSTCK_ITM_HOJO    = 0x020 ;
    public static final int  CONSTCK_ITM_BUMON   = 0x040 ;
    public static final int  CONSTCK_ITM_TORIHIKI= 0x080 ;
    public static final int  CONSTCK_ITM_ZEIKBN  = 0x100 ;

    public static final int  MSK_ITM             = 0x000ff0 ;
    /*  b0-3 */
    public static final int  CONSTCK_SIDE_KARIKATA = 0x0001 ;
    public static final int  CONSTCK_SIDE_KASHIKATA= 0x0002 ;

    public static final int  MSK_SIDE      = 0x000f ;

    /**
     * True when no error bit is set, whatever the side or item bits hold: 0x02 gives true, 0x04010
     * gives false.
     */
    public static boolean IsConsistent( int errkbn ){

        return  ( errkbn & CShiwakeErrHenkan.MSK_ERR ) == 0 ;

    }

    public static boolean isKarikata( int errkbn ){

        // Compares the side field with 1, the value of CONSTCK_SIDE_KARIKATA; a side of 0x0002 or
        // zero gives false.
        return  (( errkbn & MSK_SIDE ) == 1 ) ;
    }
    public static boolean isKamoku( int errkbn ){

        // Each item check compares the whole masked item field with one flag, so a code carrying
        // two item flags, such as 0x030, matches none of them.
        return  (( errkbn & MSK_ITM ) == CONSTCK_ITM_KAMOKU ) ;
    }
    public static boolean isHojokamoku( int errkbn ){

        return  (( errkbn & MSK_ITM ) == CONSTCK_ITM_HOJO ) ;
    }
    public static boolean isBumon( int errkbn ){

        return  (( errkbn & MSK_ITM ) == CONSTCK_ITM_BUMON ) ;
    }
    public static boolean isTorihikisaki( int errkbn ){

        return  (( errkbn & MSK_ITM ) == CONSTCK_ITM_TORIHIKI ) ;
    }
    public static boolean isZeikbn( int errkbn ){

        return  (( errkbn & MSK_ITM ) == CONSTCK_ITM_ZEIKBN ) ;
    }

/**
 *  エラー区分に対応するメッセージ番号を返す（該当なしは-1）
 */
    public static int getMsgNo( int errkbn ){

        // Only a code whose error field is exactly LESS, OUTBUMON, DELETED or OUTRANGE gets a
        // number; CONSTCK_OVER, combined error bits or no error leave -1.
        int ret = -1 ;
        if(      (errkbn & MSK_ERR) == CONSTCK_LESS        )
            ret = 7 ;
        else if( (errkbn & MSK_ERR) == CONSTCK_OUTBUMON    )
            ret = 189 ;
        else if( (errkbn & MSK_ERR) == CONSTCK_DELETED     )
            ret = 187 ;
        else if( (errkbn & MSK_ERR) == CONSTCK_OUTRANGE    )
            ret = 42 ;

        return ret ;
    }


  public static void main ( String [] args ){


      // 0x04010 is OUTRANGE with the KAMOKU item and no side, so its lines print 16384, 16, true,
      // false, 0 and 16384; 0x02 is the credit side alone and prints 0, 0, 2 and 0.
      int  errkbn1 = 0x04010 ;
      int  errkbn2 = 0x02 ;

      System.out.println("1 MSK_ERR "+ (errkbn1 & CShiwakeErrHenkan.MSK_ERR) );
      System.out.println("1 MSK_ITM "+ (errkbn1 & CShiwakeErrHenkan.MSK_ITM) );
      System.out.println("1 =KAMOKU? "+ ((errkbn1 & MSK_ITM)== CONSTCK_ITM_KAMOKU) );
      System.out.println("1 =HOJO? "+ ((errkbn1 & MSK_ITM)== CONSTCK_ITM_HOJO) );
      System.out.println("1 MSK_SID "+ (errkbn1 & CShiwakeErrHenkan.MSK_SIDE) );
      System.out.println("1 isError "+ (errkbn1 & CShiwakeErrHenkan.MSK_ERR) );
      System.out.println("2 MSK_ERR "+ (errkbn2 & CShiwakeErrHenkan.MSK_ERR) );
      System.out.println("2 MSK_ITM "+ (errkbn2 & CShiwakeErrHenkan.MSK_ITM) );
      System.out.println("2 MSK_SID "+ (errkbn2 & CShiwakeErrHenkan.MSK_SIDE) );
      System.out.println("2 isError "+ (errkbn2 & CShiwakeErrHenkan.MSK_ERR) );
  }

}
