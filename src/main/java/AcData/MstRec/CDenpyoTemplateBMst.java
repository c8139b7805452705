/*
 * Classification master whose reference record copies the key fields and uses SeishikiMeisho as
 * the display name.
 */
package AcData.MstRec;

import AcData.CDenpyoTemplateBRec;

import CmData.CRefRec;

public class CDenpyoTemplateBMst extends CMstRec {

	private static final long serialVersionUID = 1L;

	public CRefRec createRefRec() {
        CDenpyoTemplateBRec rec = new CDenpyoTemplateBRec();

        rec.ID = this.ID;
        rec.NumberKey = this.NumberKey;
        rec.KanaKey = this.KanaKey;
        rec.HyojiMeisho = this.SeishikiMeisho;
        rec.YukoKikan = this.YukoKikan;

        return(rec);
    }
}
