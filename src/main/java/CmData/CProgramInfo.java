/*
 * Holds a table of program records supplied by a subclass through getProgramList, and answers
 * lookups against it by ID, class name, access position or menu group. Each record decodes who may
 * use the program, which contract kinds it supports (a seven-slot flag array built from marker
 * characters or numeric codes), and special-condition bits. IsValidPg combines these with login
 * details to decide whether a program may be offered. The static CFunctionMenu factories build the
 * fixed F8 to F12 function-key entries, and Finder walks the same table filtered by menu group.
 */
package CmData;

import AlnoVel.CImageIcon;

import java.awt.Color;
import java.awt.Image;
import java.util.Vector;

import javax.swing.ImageIcon;

public abstract class CProgramInfo {

	public static final short PGTYPE_ALL		= 0;
	public static final short PGTYPE_INPCHOBO	= 1;

	/**
	 * Bits of WhoCanUse; IsValidPg tests USED_KANRISHA for user type 0, USED_JIMUSHO for type 2
	 * and USED_KIGYO for type 1, and a record may set several.
	 */
	public final static short USED_KANRISHA   = 0x0001;
	public final static short USED_JIMUSHO    = 0x0010;
	public final static short USED_KIGYO      = 0x0100;
	/**
	 * Each USED_ZT_ group has its own slot in WhichZaimuTypeCanUse, so equal values in different
	 * groups never collide; only flags in the same slot are compared with each other.
	 */
	public final static short USED_ZT_BIZUP法   = 0x0001;
	public final static short USED_ZT_BIZUP個   = 0x0002;
	public final static short USED_ZT_BIZUP公   = 0x0004;
	public final static short USED_ZT_BIZUP社   = 0x0008;
	public final static short USED_ZT_BIZUP記法   = 0x0100;
	public final static short USED_ZT_BIZUP記個   = 0x1000;
	public final static short USED_ZT_TRIPLE法         = 0x0001;
	public final static short USED_ZT_TRIPLE個         = 0x0002;
	public final static short USED_ZT_MITSUOKA    = 0x0001;
	public final static short USED_ZT_BUBU     = 0x0001;
	public final static short USED_ZT_ELMナ      = 0x0001;
	public final static short USED_ZT_ELM夢       = 0x0002;
	public final static short USED_ZT_ELM_A法   = 0x0001;
	public final static short USED_ZT_ELM_A個   = 0x0002;
	public final static short USED_ZT_ELM_A公   = 0x0004;
	public final static short USED_ZT_ELM_A社   = 0x0008;
	public final static short USED_ZT_ELM_A記法   = 0x0016;
	public final static short USED_ZT_ELM_A記個   = 0x0032;
	public final static short USED_ZT_ELM_B法   = 0x0001;
	public final static short USED_ZT_ELM_B個   = 0x0002;
	public final static short USED_ZT_ELM_B公   = 0x0004;
	public final static short USED_ZT_ELM_B社   = 0x0008;
	public final static short USED_ZT_ELM_B記法   = 0x0016;
	public final static short USED_ZT_ELM_B記個   = 0x0032;
	/**
	 * Bits of SpecificJoken read by the inSpJoken and isSpJoken methods; they combine, e.g. 3
	 * means SJ_NEEDAC plus SJ_HANKAN.
	 */
	public static final short SJ_NONE			 = 0;
	public static final short SJ_NEEDAC			 = 1;
	public static final short SJ_HANKAN			 = 1<<1;
	public static final short SJ_1STKI			 = 1<<2;
	public static final short SJ_IPTFREE		 = 1<<3;
	public static final short SJ_DMFUKA		     = 1<<4;
    public static final short SJ_TORIZAN	     = 1<<5;

	/**
	 * Filled by a field initializer, so getProgramList runs before any subclass constructor body;
	 * an implementation must not depend on subclass instance fields set there.
	 */
	private CProgramInfoRec[] pgmDataList = getProgramList();

	// indexed by the first letter of the program ID ('A' = 0)
	public static int[] pgTypeTable = {1, 1, 1, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 1, 4, 4, 4, 4, 4, 4, 2, 4, 8, 4, 4};


	private final static ImageIcon MENUF8 = new CImageIcon("images/BZMF8.png");
	private final static ImageIcon MENUF9 = new CImageIcon("images/BZMF9.png");
	private final static ImageIcon MENUF11 = new CImageIcon("images/BZMF11.png");
	private final static ImageIcon MENUF12 = new CImageIcon("images/BZMF12.png");

	/**
	 * Grey background for the empty F10 slot built by getF10NoneFunctionM.
	 */
	public final static Color MENU_NONECOLOR = new Color(217, 217, 217);
	private final static Color cF8 = new Color(199,226,255);
	private final static Color cF9 = new Color(184,255,215);
	private final static Color cF11 = new Color(255, 189, 235);
	private final static Color cF12 = new Color(164, 252, 235);



	/**
	 * One function-key entry; menuIndex is the zero-based key slot, one less than the key number
	 * (F8 gives 7).
	 */
	public static class CFunctionMenu{
		public int menuIndex;
		public String functionKey;
		public ImageIcon functionMenuIcon;
		public Color backColor;

		public CFunctionMenu(int index, String key, ImageIcon menuIcon, Color bc) {
			menuIndex = index;
			functionKey = key;
			functionMenuIcon = menuIcon;
			backColor = bc;
		}
	}


	public abstract CProgramInfoRec[] getProgramList();

	public abstract String [] getFunctionMenuTitle(int pgType);
	public abstract CFunctionMenu[] getFunctionMenu(int pgType);

	/**
	 * Each factory returns a new instance, so a caller changing its public fields does not affect
	 * other menus.
	 */
	public static CFunctionMenu getF8HomePageFunctionM(){
		CFunctionMenu f8 =  new CFunctionMenu(7,"F8",MENUF8,cF8);
		return f8;
	}

	public static CFunctionMenu getF9OshiraseFunctionM(){
		CFunctionMenu f9 =  new CFunctionMenu(8,"F9",MENUF9,cF9);
		return f9;
	}
	/**
	 * F10 has no label or icon, only the neutral colour.
	 */
	public static CFunctionMenu getF10NoneFunctionM(){
		CFunctionMenu f10 =  new CFunctionMenu(9,"",null,MENU_NONECOLOR);
		return f10;
	}

	public static CFunctionMenu getF11ReLoginFunctionM(){
		CFunctionMenu f11 =  new CFunctionMenu(10,"F11",MENUF11,cF11);
		return f11;
	}

	public static CFunctionMenu getF12CloseFunctionM(){
		CFunctionMenu f12 =  new CFunctionMenu(11,"F12",MENUF12,cF12);
		return f12;
	}

	public  abstract String [] getmenuSubTitles(int menuGroupIndex, int tabIndex);

	public abstract ImageIcon getImageBar();
	public abstract Image getImageWWW();

	public int getPgsize() {
		return pgmDataList.length;
	}

	public CProgramInfoRec getPg(int index) {
		// Out-of-range indexes yield null rather than an exception.
		if (! (index >= 0 && index < pgmDataList.length) ) return null;
		return pgmDataList[index];
	}

	public int getAccessPos(String pgmInfoId) {
		// IDs longer than four characters after trimming are rejected without searching; otherwise
		// the first record whose ID equals the trimmed argument wins, and -1 means no match.
		if ( (pgmInfoId == null) || (pgmInfoId.trim().length() > 4)  ) return -1;
		for(int iLps=0; iLps<pgmDataList.length;iLps++){
			CProgramInfoRec wPr = pgmDataList[iLps];
			if( wPr.ID.equals(pgmInfoId.trim())){
				return wPr.AccessPos;
			}
		}
		return -1;
	}

	public int getGlinkPos(String pgmInfoId) {
		// Same rules as getAccessPos, returning GlinkPos instead.
		if ( (pgmInfoId == null) || (pgmInfoId.trim().length() > 4)  ) return -1;
		for(int iLps=0; iLps<pgmDataList.length;iLps++){
			CProgramInfoRec wPr = pgmDataList[iLps];
			if( wPr.ID.equals(pgmInfoId.trim())){
				return wPr.GlinkPos;
			}
		}
		return -1;
	}

	public String getPgmName(String pgmInfoId) {
		if ( (pgmInfoId == null) || (pgmInfoId.trim().length() > 4)  ) return null;
		for(int iLps=0; iLps<pgmDataList.length;iLps++){
			CProgramInfoRec wPr = pgmDataList[iLps];
			if( wPr.ID.equals(pgmInfoId.trim())){
				return wPr.Name.trim();
			}
		}
		return null;
	}

	public CProgramInfoRec getPgmInfo(String pgmInfoId) {
		// Returns the record itself, so callers share the table's instance, including its mutable
		// WhichZaimuTypeCanUse array.
		if ( (pgmInfoId == null) || (pgmInfoId.trim().length() > 4)  ) return null;
		for(int iLps=0; iLps<pgmDataList.length;iLps++){
			CProgramInfoRec wPr = pgmDataList[iLps];
			if( wPr.ID.equals(pgmInfoId.trim())){
				return wPr;
			}
		}
		return null;
	}

	public CProgramInfoRec getPgmInfoByClassName(String className) {
		// Blank or null names return null; both sides are trimmed before comparing.
		if ( (className == null) || (className.trim().length() <= 0)  ) return null;
		for(int iLps=0; iLps<pgmDataList.length;iLps++){
			CProgramInfoRec wPr = pgmDataList[iLps];
			if( wPr.ClassName.trim().equals(className.trim())){
				return wPr;
			}
		}
		return null;
	}

	public CProgramInfoRec getPgmInfoByAccessPos(int chkAccessPos) {
		// Positions above 1000 are rejected; below that, the first record with an equal AccessPos
		// is returned.
		if ( chkAccessPos > 1000 ) return null;
		for(int iLps=0; iLps<pgmDataList.length;iLps++){
			CProgramInfoRec wPr = pgmDataList[iLps];
			if( wPr.AccessPos == chkAccessPos){
				return wPr;
			}
		}
		return null;
	}

	public Vector getPrgNames(int pgtype) {
		Vector retlist = new Vector();
		int len = getPgsize();
		// Only PGTYPE_ALL is handled, returning every record in table order; any other type
		// returns null.
		if (pgtype == PGTYPE_ALL) {
			for (int iLps = 0; iLps < len; iLps++) {
				retlist.add( getPg(iLps) );
			}
			return retlist;
		}
		return null;
	}

	/**
	 * One program's menu placement, access rules and identity; natural ordering is by MenuGroup
	 * then MenuNumber.
	 */
	public static class CProgramInfoRec implements Comparable{

		public final byte MenuGroup;
		public final byte MenuNumber;
		public final short WhoCanUse;

		/**
		 * Replaced in the constructor by the converted flags, laid out as BIZUP, TRIPLE, MITSUOKA,
		 * ELM, ELM_A, ELM_B, BUBU.
		 */
		public short [] WhichZaimuTypeCanUse = new short[7];

		public final byte NeedtoConnect;

		public final byte UseBumon;
		public final byte SpecificJoken;

		public final String ID;
		public final int KichoFlg;
		public final int InpFlg;
		public final short AccessPos;

		public final short GlinkPos;

		public final String ClassName;
		public final String Name;
		public final String HyojiName;
		public final byte MenuGroup_triple;
		public final byte MenuNumber_triple;

		public CProgramInfoRec (
				int menuGroup,
				int menuNumber,
				int whichUse,
                String whichZaimuBizup,
                String whichZaimuTriple,
                String whichZaimuMitsuoka,
                String whichZaimuBubu,
                String whichZaimuElm,
                String whichZaimuElmA,
                String whichZaimuElmB,

				int NeedCon,
				int UseBm,
				int SpJoken,
				String id,
				int kichoFlg,
				int aInpFlg,
				int accesspos,
				int glinkpos,
				String className,
				String name,
				String hyojiname,
				int menuGroup_triple,
				int menuNumber_triple
		) {

			// The int arguments are narrowed by cast, so values outside byte or short range wrap
			// rather than fail.
			MenuGroup = (byte)menuGroup;
			MenuNumber = (byte)menuNumber;
			WhoCanUse = (short)whichUse;
			WhichZaimuTypeCanUse = convertToWhichZaimuTypeCanUse(
					whichZaimuBizup,
					whichZaimuTriple,
					whichZaimuMitsuoka,
					whichZaimuBubu,
					whichZaimuElm,
					whichZaimuElmA,
					whichZaimuElmB
			);
			NeedtoConnect = (byte)NeedCon;
			UseBumon = (byte)UseBm;

			SpecificJoken = (byte)SpJoken;

			ID = id;
			KichoFlg = kichoFlg;
			InpFlg = aInpFlg;
			AccessPos = (short)accesspos;
			GlinkPos = (short)glinkpos;

			// className, name and hyojiname must be non-null, since each is trimmed here.
			ClassName = className.trim();
			Name = name.trim();
			HyojiName = hyojiname.trim();

			MenuGroup_triple = (byte) menuGroup_triple;
			MenuNumber_triple = (byte) menuNumber_triple;
		}


		// result layout: BIZUP, TRIPLE, MITSUOKA, ELM, ELM_A, ELM_B, BUBU
		private short[] convertToWhichZaimuTypeCanUse(
				String whichZaimuBizup,
				String whichZaimuTriple,
				String whichZaimuMitsuoka,
				String whichZaimuBubu,
				String whichZaimuElm,
				String whichZaimuElmA,
				String whichZaimuElmB){

            short flagBizup = 0;
            short flagTriple = 0;
            short flagMitsuoka = 0;
            short flagElm = 0;
            short flagElmA = 0;
            short flagElmB = 0;
            short flagBubu = 0;

            // A null string leaves its group at 0; a string containing 全 sets every flag of its
            // group, otherwise each marker character adds one flag, e.g. "法個" gives 0x0001 |
            // 0x0002 = 0x0003.
            if(whichZaimuBizup != null){
            	if(whichZaimuBizup.indexOf("全") >= 0 || whichZaimuBizup.indexOf("法") >= 0)
            		flagBizup |= USED_ZT_BIZUP法;
            	if(whichZaimuBizup.indexOf("全") >= 0 || whichZaimuBizup.indexOf("個") >= 0)
            		flagBizup |= USED_ZT_BIZUP個;
            	if(whichZaimuBizup.indexOf("全") >= 0 || whichZaimuBizup.indexOf("公") >= 0)
            		flagBizup |= USED_ZT_BIZUP公;
            	if(whichZaimuBizup.indexOf("全") >= 0 || whichZaimuBizup.indexOf("社") >= 0)
            		flagBizup |= USED_ZT_BIZUP社;
            	if(whichZaimuBizup.indexOf("全") >= 0 || whichZaimuBizup.indexOf("き") >= 0)
            		flagBizup |= USED_ZT_BIZUP記法;
            	if(whichZaimuBizup.indexOf("全") >= 0 || whichZaimuBizup.indexOf("キ") >= 0)
            		flagBizup |= USED_ZT_BIZUP記個;
            }

            if(whichZaimuTriple != null){
				if(whichZaimuTriple.indexOf("全") >= 0 || whichZaimuTriple.indexOf("法") >= 0)
					flagTriple |= USED_ZT_TRIPLE法;
				if(whichZaimuTriple.indexOf("全") >= 0 || whichZaimuTriple.indexOf("個") >= 0)
					flagTriple |= USED_ZT_TRIPLE個;
            }

            if(whichZaimuMitsuoka != null){
				if(whichZaimuMitsuoka.indexOf("全") >= 0 || whichZaimuMitsuoka.indexOf("光") >= 0)
					flagMitsuoka |= USED_ZT_MITSUOKA;
            }

            if(whichZaimuBubu != null){
				if(whichZaimuBubu.indexOf("全") >= 0 || whichZaimuBubu.indexOf("ブ") >= 0)
					flagBubu |= USED_ZT_BUBU;
            }

            if(whichZaimuElm != null){
				if(whichZaimuElm.indexOf("全") >= 0 || whichZaimuElm.indexOf("ナ") >= 0)
					flagElm |= USED_ZT_ELMナ;
				if(whichZaimuElm.indexOf("全") >= 0 || whichZaimuElm.indexOf("夢") >= 0)
					flagElm |= USED_ZT_ELM夢;
            }

            if(whichZaimuElmA != null){
				if(whichZaimuElmA.indexOf("全") >= 0 || whichZaimuElmA.indexOf("法") >= 0)
					flagElmA |= USED_ZT_ELM_A法;
				if(whichZaimuElmA.indexOf("全") >= 0 || whichZaimuElmA.indexOf("個") >= 0)
					flagElmA |= USED_ZT_ELM_A個;
				if(whichZaimuElmA.indexOf("全") >= 0 || whichZaimuElmA.indexOf("公") >= 0)
					flagElmA |= USED_ZT_ELM_A公;
				if(whichZaimuElmA.indexOf("全") >= 0 || whichZaimuElmA.indexOf("社") >= 0)
					flagElmA |= USED_ZT_ELM_A社;
				if(whichZaimuElmA.indexOf("全") >= 0 || whichZaimuElmA.indexOf("き") >= 0)
					flagElmA |= USED_ZT_ELM_A記法;
				if(whichZaimuElmA.indexOf("全") >= 0 || whichZaimuElmA.indexOf("キ") >= 0)
					flagElmA |= USED_ZT_ELM_A記個;
            }

            if(whichZaimuElmB != null){
				if(whichZaimuElmB.indexOf("全") >= 0 || whichZaimuElmB.indexOf("法") >= 0)
					flagElmB |= USED_ZT_ELM_B法;
				if(whichZaimuElmB.indexOf("全") >= 0 || whichZaimuElmB.indexOf("個") >= 0)
					flagElmB |= USED_ZT_ELM_B個;
				if(whichZaimuElmB.indexOf("全") >= 0 || whichZaimuElmB.indexOf("公") >= 0)
					flagElmB |= USED_ZT_ELM_B公;
				if(whichZaimuElmB.indexOf("全") >= 0 || whichZaimuElmB.indexOf("社") >= 0)
					flagElmB |= USED_ZT_ELM_B社;
				if(whichZaimuElmB.indexOf("全") >= 0 || whichZaimuElmB.indexOf("き") >= 0)
					flagElmB |= USED_ZT_ELM_B記法;
				if(whichZaimuElmB.indexOf("全") >= 0 || whichZaimuElmB.indexOf("キ") >= 0)
					flagElmB |= USED_ZT_ELM_B記個;
            }

            // Bubu is the fourth parameter but goes into the last slot, matching the documented
            // layout.
            return new short[]{flagBizup, flagTriple, flagMitsuoka, flagElm, flagElmA, flagElmB, flagBubu};
		}

		// maps contract zaimu type codes to the same flag layout as above
		private short[] convertToWhichZaimuTypeCanUse(int[] old_categories) {

            short flagBizup = 0;
            short flagTriple = 0;
            short flagMitsuoka = 0;
            short flagElm = 0;
            short flagElmA = 0;
            short flagElmB = 0;
            short flagBubu = 0;

            // Codes are ORed into their group, e.g. {12, 41} gives BIZUP slot 0x0002 and ELM slot
            // 0x0001 with all others 0.
            for (int i=0; i<old_categories.length; i++) {
            	switch (old_categories[i]) {
				case 11:
					flagBizup |= USED_ZT_BIZUP法;
					break;
				case 12:
					flagBizup |= USED_ZT_BIZUP個;
					break;
				case 13:
					flagBizup |= USED_ZT_BIZUP公;
					break;
				case 14:
					flagBizup |= USED_ZT_BIZUP社;
					break;
				case 15:
					flagBizup |= USED_ZT_BIZUP記法;
					break;
				case 16:
					flagBizup |= USED_ZT_BIZUP記個;
					break;
				case 21:
					flagTriple |= USED_ZT_TRIPLE法;
					break;
				case 22:
					flagTriple |= USED_ZT_TRIPLE個;
					break;
				case 31:
					flagMitsuoka |= USED_ZT_MITSUOKA;
					break;
				case 41:
					flagElm |= USED_ZT_ELMナ;
					break;
				case 42:
					flagElm |= USED_ZT_ELM夢;
					break;
				case 43:
					flagElmA |= USED_ZT_ELM_A法;
					break;
				case 44:
					flagElmA |= USED_ZT_ELM_A個;
					break;
				case 45:
					flagElmA |= USED_ZT_ELM_A公;
					break;
				case 46:
					flagElmB |= USED_ZT_ELM_B法;
					break;
				case 47:
					flagElmB |= USED_ZT_ELM_B個;
					break;
				case 48:
					flagElmB |= USED_ZT_ELM_B公;
					break;
				case 50:
					flagElmA |= USED_ZT_ELM_A社;
					break;
				case 51:
					flagElmB |= USED_ZT_ELM_B社;
					break;
				case 52:
					flagElmA |= USED_ZT_ELM_A記法;
					break;
				case 53:
					flagElmA |= USED_ZT_ELM_A記個;
					break;
				case 54:
					flagElmB |= USED_ZT_ELM_B記法;
					break;
				case 55:
					flagElmB |= USED_ZT_ELM_B記個;
					break;
				case 61:
					flagBubu |= USED_ZT_BUBU;
					break;
				// Unknown codes are ignored, so an array of only unknown codes yields all-zero
				// flags and fails the overlap test in IsValidPg.
				default:
					break;
				}
            }

            return new short[]{flagBizup, flagTriple, flagMitsuoka, flagElm, flagElmA, flagElmB, flagBubu};
		}

		public int getmyPgType() {
			// The ID must start with an uppercase letter A to Z for the table index to be in
			// range; for example 'V' gives index 21, type 2, and 'X' gives index 23, type 8.
			char initChar = ID.charAt(0);
			return pgTypeTable[initChar-'A'];
		}

		public int getMenuGroupPos(int zaimuType) {
			// Only the first decimal digit of the group counts, minus one: MenuGroup 23 becomes
			// "23", then '2', then position 1.
			String str = String.valueOf(MenuGroup);
			if (CCmConstant.ZaimuTypeKanri.isKeiyakuTripleZaimu(zaimuType)) {
				str = String.valueOf(MenuGroup_triple);
			}
			return Integer.parseInt(str.substring(0,1)) - 1;
		}

		public int getMenuItemPos(int zaimuType) {
			// Triple contracts use the alternate menu layout held in the _triple fields.
			if (CCmConstant.ZaimuTypeKanri.isKeiyakuTripleZaimu(zaimuType)) {
				return MenuNumber_triple;
			}
			return MenuNumber;
		}

		public boolean IsValidPg(CLoginInfo loginInfo) {

			String hostid = null;
			int[] kgZaimuTypes = null;
			// Company logins check only the company's own contract type; other logins check every
			// type derived from the contract kind.
			if(loginInfo.isKigyo() || loginInfo.isKigyoConnected()){
				kgZaimuTypes = new int[]{loginInfo.KigyoZaimuType};
			}else{
				kgZaimuTypes = CCmConstant.ZaimuTypeKanri.getKgZaimuTypes(loginInfo.AcKeiyakuType);
			}
			hostid = loginInfo.HostID;
			if (! IsValidPg(loginInfo.UserType,kgZaimuTypes,hostid) ) return false;


			// NeedtoConnect 2 hides the program when connected to a company, 1 hides it when not
			// connected, and any other value allows both.
			if( loginInfo.isKigyoConnected()){
				if(NeedtoConnect == 2) return false;
			}else{
				if(NeedtoConnect == 1) return false;
			}

			// Programs flagged SJ_NEEDAC also need a non-blank TantoJimushoID.
			if( inSpJokenNeedAc() ){
			 if(( loginInfo.TantoJimushoID == null ) || ( CSjis.AcTrim(loginInfo.TantoJimushoID).equals(""))) return false;
			}

			return true;
		}

		public boolean inSpJokenNeedAc() { return (SpecificJoken & SJ_NEEDAC) !=0; }

		public boolean inSpJokenHankan() { return (SpecificJoken & SJ_HANKAN) !=0; }

		public boolean inSpJokenFirstKiOnly() { return (SpecificJoken & SJ_1STKI) !=0; }

		public boolean inSpJokenBmRestricted() { return (SpecificJoken & SJ_IPTFREE) !=0; }

		public boolean isSpJokenDemoFuka() { return (SpecificJoken & SJ_DMFUKA) !=0; }

		public boolean isSpJokenToriZanOnly() { return (SpecificJoken & SJ_TORIZAN) !=0; }

		public boolean IsValidPg(int iUserType,int[] kgZaimuTypes,String hostid) {
			// User types other than 0, 1 and 2 skip the WhoCanUse check entirely.
			if(iUserType == 0){
				if((WhoCanUse & USED_KANRISHA) ==0) return false;
			}
			else if(iUserType == 2){
				if((WhoCanUse & USED_JIMUSHO) ==0) return false;
			}
			else if(iUserType == 1){
				if((WhoCanUse & USED_KIGYO) ==0) return false;
			}

			// A host with triple authority bypasses the contract-type check.
			if(CCmConstant.isTriplewKengen(hostid)) return true;
			// A null type list also skips the check and allows the program.
			if (kgZaimuTypes != null) {
				short[] check_wk = convertToWhichZaimuTypeCanUse(kgZaimuTypes);
				// All operands are non-negative, so the sum is zero only when no slot shares a
				// flag; e.g. record BIZUP 0x0003 with contract {12} gives 0x0002 and passes.
				if (
					(((WhichZaimuTypeCanUse[0] & check_wk[0]) +
					(WhichZaimuTypeCanUse[1] & check_wk[1]) +
					(WhichZaimuTypeCanUse[2] & check_wk[2]) +
					(WhichZaimuTypeCanUse[3] & check_wk[3]) +
					(WhichZaimuTypeCanUse[4] & check_wk[4]) +
					(WhichZaimuTypeCanUse[5] & check_wk[5]) +
					(WhichZaimuTypeCanUse[6] & check_wk[6])
					)==0)) {
					return false;
				}
			}

			return true;
		}

		public boolean isJimushoPG() {
			// Exact equality, so a record usable by both office and administrator (0x0011) is not
			// reported as an office program.
			return (WhoCanUse ==  USED_JIMUSHO);
		}

		public boolean isKanrishaPG() {
			return (WhoCanUse == USED_KANRISHA);
		}

		public String toString(){
			return Name;
		}

		public int compareTo(Object anObject) {
			CProgramInfoRec anProg = (CProgramInfoRec)anObject;
		    // Byte differences cannot overflow an int, so plain subtraction gives a correct sign.
		    int retDiff = ( MenuGroup - anProg.MenuGroup);
			if ( retDiff != 0 ) return retDiff;
		      return( MenuNumber - anProg.MenuNumber);
		}

		public static boolean isWebPagePG(String progInfoId){
			// Blank IDs return false; the test uses the first character of the untrimmed ID, so a
			// leading space also gives false.
			if(progInfoId!=null && !(new String()).equals(progInfoId.trim())) {
				return (progInfoId.charAt(0)=='Z');
			}
			return false;
		}

		public static boolean isTatsujinGuideInfoPG(String progInfoId){
			if(progInfoId!=null && !(new String()).equals(progInfoId.trim())) {
				return (progInfoId.charAt(0)=='U');
			}
			return false;
		}
	}


		/**
		 * Iterates the outer table in order, returning only records in the given menu group; as a
		 * nested class it reads the private pgmDataList directly.
		 */
		public static class Finder {
			CProgramInfo PgInfo;
			byte MGroup;
			int Index = -1;

			public Finder(CProgramInfo pginfo, int inpMGroup){
				PgInfo = pginfo;
				MGroup = (byte)inpMGroup;
			}

			public CProgramInfoRec getNext() {
				for(;;) {
					// Index starts at -1 and advances before each read, so the first call examines
					// entry 0; once past the end, every later call returns null.
					Index++;
					if (Index >= PgInfo.pgmDataList.length) break;
					CProgramInfoRec result =  PgInfo.pgmDataList[Index];
					if (result.MenuGroup != MGroup) continue;
					return result;
				}
				return null;
			}
		}

}
