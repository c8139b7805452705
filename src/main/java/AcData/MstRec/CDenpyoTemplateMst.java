/*
 * Master record for a journal-entry template: a classification code, a summary-department pattern,
 * and a list of CDenpyoLine detail lines, each with a Karikata and a Kashikata CShiwake. setup
 * resolves the classification, the pattern's department and, for every line, the account,
 * sub-account, department, Tekiyo, counterparty and tax class against CRefTables. IDs that no
 * longer resolve are cleared. The transient lookups must be rebuilt by setup after loading.
 * clone/setAll deep-copies the lines, createRefRec summarizes the first line and the line count,
 * and XML I/O carries the codes plus one Meisai element per line.
 */
package AcData.MstRec;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoTemplateBRec;
import AcData.CDenpyoTemplateRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.CTekiyoRec;
import AcData.CZeiKbnRec;

import CmData.CAcException;
import CmData.CJalneNexRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

public class CDenpyoTemplateMst extends CMstRec {
    private static final long serialVersionUID = 1L;

    public static final Class MYCLASS = ( new CDenpyoTemplateMst() ).getClass();

    public int BunruiCd;
    /**
     * setup resolves this from BunruiCd. It is transient and not serialized.
     */
    public transient CDenpyoTemplateBRec DenpyoTemplateBRec;
    public String SumBumonCD = null;
    public String PatternCD = null;

    public transient CBumonRec SumBumon;
    /**
     * Holds CDenpyoLine elements; after setAll an element can be null if the source held a null.
     */
    public Vector Meisai;

    public CDenpyoTemplateMst(){
    }

    /**
     * A null list returns false, while an empty or one-line list returns true.
     */
    public boolean IsTanitsuShiwake() {
        if (Meisai == null) return false;

        return (Meisai.size() <= 1);
    }

    public Object clone() {
        CDenpyoTemplateMst cln = new CDenpyoTemplateMst();
        cln.setAll(this);
        return cln;
    }

    /**
     * Lines are cloned one by one, so editing the copy's lines leaves the source untouched.
     * DenpyoTemplateBRec and SumBumon are shared references.
     */
    public void setAll(CDenpyoTemplateMst src) {
        super.setAll(src);
        BunruiCd = src.BunruiCd;
        DenpyoTemplateBRec = src.DenpyoTemplateBRec;
        SumBumonCD = src.SumBumonCD;
        PatternCD = src.PatternCD;
        SumBumon = src.SumBumon;

        // The existing list is emptied first so that repeated setAll calls do not pile up lines.
        // If the source has no list, an existing target list stays as an empty Vector rather than
        // becoming null.
        if ( Meisai != null )  {
        	Meisai.removeAllElements();
        }
        if ( src.Meisai != null ) {
            for( int i=0; i<src.Meisai.size(); i++ ) {
                CDenpyoLine dl = null;
                if( src.Meisai.elementAt( i ) != null ) {
                    dl = (CDenpyoLine)((CDenpyoLine)src.Meisai.elementAt( i )).clone();
                }
                // The list is created lazily, so copying a source with an empty list into a target
                // whose list is null leaves it null.
                if ( Meisai == null )
                	Meisai = new Vector();
                Meisai.add(dl);
            }
        }
    }

    public CRefRec createRefRec() {
        CDenpyoTemplateRec r = new CDenpyoTemplateRec();
        super.setRefRec(r);
        r.HyojiMeisho = this.SeishikiMeisho;
        r.BunruiCd = BunruiCd;
        r.SumBumonCD = SumBumonCD;
        r.PatternCD = PatternCD;

        // Only the first line's two sides are exposed. With no lines both stay null, and
        // MeisaiGyosu is set only when Meisai is non-null.
        r.wkKariShiwake = null;
        r.wkKashiShiwake = null;

        if( Meisai != null ) {
            if( Meisai.size() > 0 ) {
                r.wkKariShiwake = ((CDenpyoLine)Meisai.get( 0 )).Karikata;
                r.wkKashiShiwake = ((CDenpyoLine)Meisai.get( 0 )).Kashikata;
            }
            r.MeisaiGyosu = Meisai.size();
        }

        return(r);
    }

    public void setup( CAcNendo nendodata ) {
        super.setup(nendodata);

        // BunruiCd is an int, but the table is keyed by its decimal string, so 5 looks up "5".
        CRefArray refs = CRefTables.getDenpyoTemplateBunrui();
        if (refs != null) DenpyoTemplateBRec = (CDenpyoTemplateBRec)refs.get(String.valueOf(BunruiCd));

    	CRefRec pattern = null;
        if (PatternCD != null && !PatternCD.equals("")) {
        	refs = CRefTables.getPattern();
        	if ( refs != null )
        		pattern = refs.get( PatternCD );
        }
        if (pattern != null ) {
            // This uses getBumon, where the counterparty master uses getRawBumon. Here an
            // unmatched department raises no status change.
            SumBumon = (CBumonRec)CRefTables.getBumon( pattern.ID ).get( SumBumonCD );
        }

        if(Meisai != null) {
            int cnt = Meisai.size();
            for( int i=0; i<cnt; i++ ) {
                setupDenpyoLine((CDenpyoLine)Meisai.get(i));
            }
        }
    }

    /**
     * A missing side is replaced by an empty CShiwake, so later code can read both sides without a
     * null check.
     */
    public static void setupDenpyoLine( CDenpyoLine dline ) {
        if( dline.Karikata != null )
            setupShiwake( dline.Karikata );
        else
            dline.Karikata = new CShiwake();
        if( dline.Kashikata != null )
            setupShiwake( dline.Kashikata );
        else
            dline.Kashikata = new CShiwake();
    }

    /**
     * The account is resolved first because the sub-account and counterparty rules read sw.Kamoku.
     * Each ID that is missing or not found is cleared along with its cached record, so the line
     * stays usable after masters are removed.
     */
    private static void setupShiwake( CShiwake sw ) {
        if(sw == null) return;

        if( sw.KamokuID != null && sw.KamokuID.length() > 0 ) {
            CKamokuRec kamoku = (CKamokuRec) CRefTables.getKamoku().get( sw.KamokuID );
            // An unknown account also drops the sub-account, since the sub-account lookup is keyed
            // by the account ID.
            if( kamoku == null ) {
                sw.KamokuID = "";
                sw.Kamoku = null;
                sw.HojokamokuID = "";
                sw.Hojokamoku = null;
            }
            else {
                sw.Kamoku = kamoku;

                if( kamoku.hasHojokamoku() ) {
                    // The catch-all sub-account ID maps to a record built for this account instead
                    // of a table row.
                    if( CHojokamokuRec.isSonota( sw.HojokamokuID ) ) {
                        sw.Hojokamoku = CHojokamokuRec.getSonota( sw.KamokuID );
                    }
                    else {
                        CRefArray hojokamokumsts = CRefTables.getHojokamoku( sw.KamokuID );
                        if( hojokamokumsts != null )
                            sw.Hojokamoku = (CHojokamokuRec) hojokamokumsts.get( sw.HojokamokuID );
                        // Only the ID needs clearing here, because Hojokamoku is already null.
                        if( sw.Hojokamoku == null )
                            sw.HojokamokuID = "";
                    }

                }
                else {
                    sw.HojokamokuID = "";
                    sw.Hojokamoku = null;
                }
            }
        }
        else {
            sw.KamokuID = "";
            sw.Kamoku = null;
            sw.HojokamokuID = "";
            sw.Hojokamoku = null;
        }

        if( sw.BumonID != null && sw.BumonID.length() > 0 ) {
            // The catch-all department is never kept on a template line.
            if( CBumonRec.isSonota( sw.BumonID ) ) {
                sw.BumonID = "";
                sw.Bumon = null;
            }
            else {
                // A department is kept only while the application reports isBumonKanriKonkiIko as
                // true; otherwise the ID is dropped even if it exists.
                if( CAppInfo.getAppInfo().isBumonKanriKonkiIko() ) {
                    sw.Bumon = (CBumonRec) CRefTables.getInpBumon().get( sw.BumonID );
                    if( sw.Bumon == null ) {
                        sw.BumonID = "";
                    }
                }
                else {
                    sw.BumonID = "";
                    sw.Bumon = null;
                }
            }
        }
        else {
            sw.BumonID = "";
            sw.Bumon = null;
        }

        // Tekiyo is looked up with whatever TekiyoID holds, and the ID is left unchanged even when
        // no record matches.
        sw.Tekiyo = (CTekiyoRec) CRefTables.getTekiyo().get( sw.TekiyoID );

        if( sw.BzTorihikiID != null && sw.BzTorihikiID.length() > 0 ) {
            // A counterparty is kept only while isTorihikiZanKanri is true.
            if( CAppInfo.getAppInfo().isTorihikiZanKanri() ) {
                if( CBzTorihikisakiRec.isSonota( sw.BzTorihikiID ) ) {
                    // The catch-all counterparty survives only if UseSonotaTorihikisaki is set and
                    // neither the resolved account nor the resolved sub-account rejects
                    // counterparties. An unresolved account or sub-account does not block it.
                    boolean flg = true;

                    if( !CAppInfo.getAppInfo().UseSonotaTorihikisaki ) {
                        flg = false;
                    }
                    else if( sw.Kamoku != null && !sw.Kamoku.hasTorihiki() ) {
                        flg = false;
                    }
                    else if( sw.Hojokamoku != null && !sw.Hojokamoku.hasTorihiki() ) {
                        flg = false;
                    }

                    if( flg ) {
                        sw.BzTorihiki = CBzTorihikisakiRec.getSonota( CRefTables.getBZTorihikisaki() );
                    }
                    else {
                        sw.BzTorihikiID = "";
                        sw.BzTorihiki = null;
                    }
                }
                else {
                    // An unknown regular counterparty sets the ID to null, while the other
                    // branches set it to the empty string.
                    sw.BzTorihiki = (CBzTorihikisakiRec) CRefTables.getBZTorihikisaki().get( sw.BzTorihikiID );
                    if( sw.BzTorihiki == null ) {
                        sw.BzTorihikiID = null;
                        sw.BzTorihiki = null;
                    }
                }
            }
            else {
                sw.BzTorihikiID = "";
                sw.BzTorihiki = null;
            }
        }
        else {
            sw.BzTorihikiID = "";
            sw.BzTorihiki = null;
        }

        sw.ZeiKbn = (CZeiKbnRec) CRefTables.getZeiKbn().get( sw.ZeiKbnID );

        // Kingaku is recomputed on every setup from ZeinukiKingaku, so earlier values are
        // overwritten. For example, 1000 with Shohizei 100 gives 1100 under an UCHIZEI class and
        // 1000 otherwise.
        sw.Kingaku = sw.ZeinukiKingaku;
        // Tax-exclusive entries get the consumption tax added back
        if( sw.ZeiKbn != null && sw.ZeiKbn.getInoutKbn() == CZeiKbnRec.UCHIZEI )
            sw.Kingaku += sw.Shohizei;
    }

    public String[] getSumBumonCDs() {
    	if (SumBumon != null ) {
    		return SumBumon.SumBumonCds;
    	}
    	return null;
    }

    /**
     * Key 10 sorts records with no resolved SumBumon first, then by PatternCD, then by the
     * department's display name.
     */
    public int compareTo( int sortkey, CJalneNexRec mstrec2 ) {
        switch(sortkey) {
        case 10:
            if( SumBumon == null && ( (CDenpyoTemplateMst)mstrec2 ).SumBumon == null )
                return 0;
            if( SumBumon == null ) return -1;
            if( ( (CDenpyoTemplateMst)mstrec2 ).SumBumon == null ) return 1;

            int ret = PatternCD.compareTo( ((CDenpyoTemplateMst)mstrec2).PatternCD );
            if ( ret == 0 ) {
            	ret = SumBumon.HyojiMeisho.compareTo( ((CDenpyoTemplateMst)mstrec2).SumBumon.HyojiMeisho );
            }
            return ret;
        // Key 28 orders by classification Hyojijun: 3 against 7 gives -4, putting this record
        // first. Templates with no classification sort last, and if both lack one the order falls
        // back to NumberKey. Equal Hyojijun values return 0 with no further tie-break.
        case 28:
            CDenpyoTemplateMst mst2 = (CDenpyoTemplateMst)mstrec2;

            if( this.DenpyoTemplateBRec == null && mst2.DenpyoTemplateBRec == null ) {
            	return this.NumberKey.compareTo( mst2.NumberKey );
            } else if( this.DenpyoTemplateBRec == null ) {
            	return 1;
            } else if( mst2.DenpyoTemplateBRec == null ) {
            	return -1;
            }

            int hyojiDiff = (this.DenpyoTemplateBRec.Hyojijun - ((CDenpyoTemplateMst)mstrec2).DenpyoTemplateBRec.Hyojijun);
            if( hyojiDiff != 0 ) return(hyojiDiff);


            return 0;
        }
        return super.compareTo( sortkey , mstrec2 );
    }

    /**
     * Lines are written as repeated Meisai elements in list order, and the reader appends them
     * back in the same order.
     */
    public boolean writeXmlContents( Writer w )throws CAcException {

        if (!super.writeXmlContents(w)) return(false);

        writeXml( w, "BunruiCd", BunruiCd );
        writeXml( w, "SumBumonCD", SumBumonCD );
        writeXml( w, "PatternCD", PatternCD );
        if ( Meisai != null ) {
            for ( int i=0; i<Meisai.size(); i++ ) {
                writeXml( w, "Meisai", (CDenpyoLine)Meisai.elementAt(i) );
            }
        }

        return(true);
    }

    /**
     * Each Meisai element appends one line, so reading into an object that already has lines adds
     * to them.
     */
    public boolean onReadXmlContents(CXmlIO.CXmlHolder aCXmlHolder) {
        if (super.onReadXmlContents(aCXmlHolder)) return(true);
        if( aCXmlHolder.name.equals("BunruiCd")) BunruiCd = ((Integer)aCXmlHolder.obj).intValue();
        else if( aCXmlHolder.name.equals("SumBumonCD")) SumBumonCD = (String)aCXmlHolder.obj;
        else if( aCXmlHolder.name.equals("PatternCD")) PatternCD = (String)aCXmlHolder.obj;
        else if( aCXmlHolder.name.equals("Meisai")) {
            if (Meisai == null) Meisai = new Vector();
            Meisai.add((CDenpyoLine)aCXmlHolder.obj);
        }
        return(true);
    }
}
