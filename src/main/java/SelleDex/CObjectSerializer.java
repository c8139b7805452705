/*
 * Turns a graph of Java objects into an XML text and rebuilds objects from that text by
 * reflection. serializeObjectSub gives each object it reaches the next id, starting at 1, and adds
 * one obj tag to a shared CRootTag. For every field, the serializer chosen from the field's
 * declared type appends a prop, ref, array or list child tag, and recursion reaches each
 * referenced object not yet seen. serializeObject then writes the root tag's text to m_filePath if
 * setFilePath was called first. CObjectLoader parses that text back into tags, creates every
 * instance in one pass, fills the fields in a second pass, and returns the object with id 1.
 */
package SelleDex;

import java.awt.Color;
import java.awt.Font;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

class CObjectSerializer{
    /**
     * Class objects for Font, String and List, each looked up through classForName the first time
     * a check needs it and then reused by every later check.
     */
    private static Class fontClass = null;
    private static Class stringClass = null;
    private static Class listClass = null;
    /**
     * Holds the obj tags in the order their objects receive ids, so the text lists the root object
     * first.
     */
    CRootTag m_rootTag = new CRootTag();
    /**
     * Maps each written object to its Integer id by reference identity, not equals. Two equal but
     * distinct objects, such as the equal Color entries in SeriTest3, each get their own obj tag,
     * while one object reached twice is written once and then referred to by id.
     */
    IdentityHashMap m_wrObjMgr = new IdentityHashMap();
    /**
     * Last id handed out; getSeqNo pre-increments it, so the first object gets id 1, which is the
     * id CObjectLoader returns.
     */
    int m_lastId = 0;
    /**
     * When null, serializeObject only builds the tag tree, which getRootTag can still reach.
     */
    String m_filePath = null;

    /**
     * Builds the tags for obj and its reachable objects, then writes the whole document in one
     * call. On a fresh instance obj becomes id 1. A second call on the same instance appends to
     * the same root tag and continues the id sequence.
     */
    void serializeObject(Object obj) throws IOException{
        int ret=serializeObjectSub(obj);
        if(m_filePath!=null){
            BufferedWriter bw=null;
            try{
                bw=new BufferedWriter(new FileWriter(new File(m_filePath)));
                bw.write(m_rootTag.toString());
                bw.close();
            }catch(Exception e){
                // Closes the writer on failure and ignores any error from close, so the original
                // IOException is the one that reaches the caller.
                try{ if(bw!=null)bw.close(); }catch(Exception ex){}
                throw e;
            }
        }
    }

    /**
     * Creates the obj tag for one object, records its id, and lets a serializer per field append
     * child tags. Serializers call back here for objects they have not seen, so ids follow a
     * depth-first pre-order. Example: A.b points to B and B.c points to C; A gets 1, B gets 2, C
     * gets 3, and the tags are stored in that order.
     */
    private int serializeObjectSub(Object obj){
        CObjectTag ot = new CObjectTag();
        ot.m_id = getSeqNo();
        ot.m_className = obj.getClass().getName();
        m_rootTag.m_objList.add(ot);

        // The id must be registered before the fields are visited. A field that leads back to obj
        // then finds this id instead of recursing without end.
        m_wrObjMgr.put(obj,new Integer(ot.m_id));

        Field[] fields = getFields(obj.getClass());
        for(int i=0;i<fields.length;i++){
            try{
                // Makes private fields readable. The reset after the try runs even when a field
                // fails; such a field is printed and skipped while the rest are still written.
                fields[i].setAccessible(true);
                CFieldSerializer fs = CFieldSerializer.createCFieldSerializer(fields[i]);
                fs.serializeField(this,obj,ot);
            }catch(Exception e){
                e.printStackTrace();
            }
            fields[i].setAccessible(false);
        }
        return ot.m_id;
    }

    Map getWrObjMgr(){
        return m_wrObjMgr;
    }

    CRootTag getRootTag(){
        return m_rootTag;
    }

    void setFilePath(String filePath){
        m_filePath = filePath;
    }

    private int getSeqNo(){
        return ++m_lastId;
    }

    /**
     * Chooses the fields to write for a class. A Font gets only its declared name, style and size
     * fields. If any of them cannot be found, it gets an empty list, so the Font still has an obj
     * tag but no children. Every other class goes through getAllDeclaredFields.
     */
    private static Field[] getFields(Class objClass){
        if(objClass == (fontClass==null?(fontClass=classForName("java.awt.Font")):fontClass)){
            Field[] fontFields = null;
            try{
                fontFields = new Field[]{
                        objClass.getDeclaredField("name"),
                        objClass.getDeclaredField("style"),
                        objClass.getDeclaredField("size")
                };
            }catch(Exception e){
                e.printStackTrace();
                fontFields = new Field[]{};
            }
            return fontFields;
        }else{
            return getAllDeclaredFields(objClass);
        }
    }

    /**
     * Collects instance fields from the top of the superclass chain down to objClass, ancestors
     * first. The recursive call has already dropped the static and transient fields at every
     * ancestor level, so the superclass loop can copy all it receives. Example: B extends A, A
     * declares x and a static s, B declares y and a transient t; the result is [x, y].
     */
    private static Field[] getAllDeclaredFields(Class objClass){
        Field[] superDeclFields = null;
        Field[] allFields = null;
        if(objClass.getSuperclass()!=null){
            superDeclFields = getAllDeclaredFields(objClass.getSuperclass());
        }else{
            superDeclFields = new Field[]{};
        }
        //スーパークラスのフィールドで非static、非transientのもののみ格納
        Field[] superFields = new Field[superDeclFields.length];
        int cnt1=0;
        for(int i=0;i<superDeclFields.length;i++){
            int modifier = superDeclFields[i].getModifiers();
            superFields[cnt1] = superDeclFields[i];
            cnt1++;
        }
        //自分のクラスのフィールドで非static、非transientのもののみ格納
        Field[] myFields = objClass.getDeclaredFields();
        Field[] myDeclFields = new Field[myFields.length];
        int cnt2=0;
        for(int i=0;i<myFields.length;i++){
            int modifier = myFields[i].getModifiers();
            if(!Modifier.isStatic(modifier) && !Modifier.isTransient(modifier )){
                myDeclFields[cnt2] = myFields[i];
                cnt2++;
            }
        }
        // Sized from the counts, because myDeclFields may end in unused null slots after
        // filtering.
        allFields = new Field[cnt1 + cnt2];
        System.arraycopy(superFields,0,allFields,0,cnt1);
        System.arraycopy(myDeclFields,0,allFields,cnt1,cnt2);
        return allFields;
    }

    /**
     * True for primitive types and String, whose values are written inline as text. Boxed types
     * such as Integer return false and are written as separate objects referred to by id.
     */
    static boolean isPrimitiveClass(Class cls){
        if(cls.isPrimitive() || cls == (stringClass==null?(stringClass=classForName("java.lang.String")):stringClass)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Sample classes with fixed field contents. They cover primitives and String, lists of
     * strings, lists of Color, lists that mix kinds of element, String arrays with an unset slot,
     * and an Object array holding maps, a Vector, a String and an Integer.
     */
    static class SeriTest{
        int a=10;
        float b=10.2f;
        String st="aaa";
    }
    static class SeriTest2{
        ArrayList list = new ArrayList();
        public SeriTest2(){
            list.add("abc");
            list.add("def");
            list.add("ghi");
            list.add("jkl");
            list.add("mno");
            list.add("pqr");
        }
    }
    static class SeriTest3{
        ArrayList list = new ArrayList();
        public SeriTest3(){
            list.add(new Color(255,255,255));
            list.add(new Color(250,255,255));
            list.add(new Color(255,255,255));
            list.add(new Color(255,255,255));
            list.add(new Color(255,255,255));
            list.add(new Color(255,255,255));
        }
    }
    static class SeriTest4{
        ArrayList list = new ArrayList();
        public SeriTest4(){
            list.add(new Color(255,255,255));
            list.add(new Color(250,255,255));
            list.add(new HashMap());
            list.add(new Color(255,255,255));
            list.add(new Color(255,255,255));
            list.add(new Color(255,255,255));
        }
    }
    static class SeriTest5{
        String[] strArray = new String[6];
        public SeriTest5(){
            strArray[0]="abc";
            strArray[1]="def";
            strArray[2]="ghi";
            strArray[3]="jkl";
            strArray[4]="mno";
            strArray[5]="pqr";
        }
    }
    static class SeriTest7{
        String[] strArray = new String[6];
        public SeriTest7(){
            strArray[0]="st";
            strArray[1]="uv";
            strArray[2]="wx";
            strArray[4]="12";
            strArray[5]="34";
        }
    }
    static class SeriTest8{
        Object[] strArray = new Object[6];
        public SeriTest8(){
            strArray[0]=new HashMap();
            strArray[1]="uv";
            strArray[2]=new Vector();
            strArray[4]="12";
            strArray[5]=new Integer(4);
        }
    }
    static class SeriTest9{
        ArrayList list = new ArrayList();
        public SeriTest9(){
            list.add(new Color(255,255,255));
            list.add(new Color(250,255,255));
            list.add("aaaa");
            list.add(new Color(255,255,255));
            list.add(new Color(255,255,255));
            list.add(new Color(255,255,255));
        }
    }
    public static void main(String[] args) {
    }

    /**
     * Hand-written reader for the XML that CRootTag produces. It reads the Reader one char at a
     * time, with a pushback of one char.
     */
    static class CObjectLoader{
        Reader m_reader;
        /**
         * Single pushback slot; 0 means empty, and readChar also drops NUL chars from the stream,
         * so 0 never stands for a real character here.
         */
        char m_unreadChar = (char)0;
        /**
         * Maps Integer id to the instance rebuilt for that obj tag; filled by deSerialize and read
         * by initObject and the variable tags.
         */
        HashMap m_rdObjMgr = new HashMap();

        CObjectLoader(Reader reader){
            m_reader = reader;
        }

        /**
         * Parses the declaration, the root tag and each obj tag, then builds objects in two
         * passes. For the header written by CRootTag, readProp returns version and encoding, and
         * then the lone "?" as a property with no value, which is ignored. The '>' it pushes back
         * is read by the skipWhite that follows. Returns null as soon as the expected structure is
         * not found.
         */
        Object deserializeObject() throws IOException {
            char ch = skipWhite();
            if(ch <=0 || ch != '<')return null;
            ch = readChar();
            if(ch != '?')return null;
            String str = readName();
            if(!"xml".equals(str))return null;
            CXmlProp pr = readProp();
            while(pr!= null){
                if("version".equalsIgnoreCase(pr.m_id)){

                }else if("encoding".equalsIgnoreCase(pr.m_id)){

                }
                pr = readProp();
            }
            ch = skipWhite();
            if(ch !='>')return null;
            ch = skipWhite();
            str = readName();
            if(!"root".equalsIgnoreCase(str))return null;
            CRootTag t = new CRootTag();
            // Loops over the obj tags. A tag whose name is not "obj" ends the loop; for "</root>"
            // readName sees '/' and returns null, which takes that branch.
            while((ch = skipWhite())>0){
                if(ch != '<')continue;
                str = readName();
                if("obj".equalsIgnoreCase(str)){
                    CObjectTag ot = new CObjectTag();
                    t.m_objList.add(ot);
                    setCObjectTagProp(ot);
                    ch=readChar();
                    if(ch != '/')continue;
                    readName();
                    if("root".equals(str)){
                        ch = skipWhite();
                        if(ch =='>')break;
                    }
                }else{
                    break;
                }
            }
            // All instances must exist before any field is set. The serializer adds a referring
            // object's tag before the tags of the objects it first reaches, so ref and list values
            // usually name higher ids that appear later in the text.
            int size = t.m_objList.size();
            for(int i = 0; i< size; i++){
                ((CObjectTag)t.m_objList.get(i)).deSerialize(m_rdObjMgr);
            }
            for(int i = 0; i< size; i++){
                ((CObjectTag)t.m_objList.get(i)).initObject(m_rdObjMgr);
            }
            // Id 1 is the object originally passed to serializeObject; null if its class could not
            // be instantiated.
            return m_rdObjMgr.get(new Integer(1));
        }

        /**
         * Reads the id and class attributes, then one child tag per '<' until a '<' followed by
         * '/', then checks for the closing "</obj>". Returns early, leaving the rest of the stream
         * unread, when the text does not match.
         */
        void setCObjectTagProp(CObjectTag ot) throws IOException{
            CXmlProp pr = readProp();
            while(pr!= null){
                if("id".equalsIgnoreCase(pr.m_id)){
                    ot.m_id = Integer.parseInt(pr.m_val);
                }else if("class".equalsIgnoreCase(pr.m_id)){
                    ot.m_className = pr.m_val;
                }
                pr = readProp();
            }

            // readProp pushed back the '>' that ends the attributes, so this call reads it.
            char ch = skipWhite();
            if(ch !='>')return;
            while((ch = skipWhite())>0){
                if(ch != '<')continue;
                // One char is read ahead to detect a closing tag and then pushed back, so either
                // the closing check or readName sees it again.
                ch = readChar();
                if(ch=='/'){
                    unreadChar(ch);
                    break;
                }
                unreadChar(ch);
                String str = readName();
                if(str == null)return;
                CVariableTag vt = null;
                if("prop".equalsIgnoreCase(str)){
                    vt = new CPropertyTag();
                }else if("ref".equalsIgnoreCase(str)){
                    vt = new CReferenceTag();
                }else if("array".equalsIgnoreCase(str)){
                    vt = new CArrayTag();
                }else if("list".equalsIgnoreCase(str)){
                    vt = new CListTag();
                }
                ot.m_propList.add(vt);
                setCVariableTagProp(vt);
            }

            ch=readChar();
            if(ch != '/')return;
            String str = readName();
            if(!"obj".equals(str))return;
            ch = skipWhite();
            if(ch !='>')return;

        }

        /**
         * Fills a variable tag from its name and class attributes and from its text, which runs up
         * to the next '<'. Trailing space chars of the text are dropped by rightTrim. The closing
         * tag name is then checked and its '>' consumed.
         */
        void setCVariableTagProp(CVariableTag vt) throws IOException{
            CXmlProp pr = readProp();
            while(pr!= null){
                if("name".equalsIgnoreCase(pr.m_id)){
                    vt.m_name = pr.m_val;
                }else if("class".equalsIgnoreCase(pr.m_id)){
                    vt.m_className = pr.m_val;
                }
                pr = readProp();
            }
            char ch = skipWhite();
            if(ch !='>')return;
            StringBuffer sb = new StringBuffer();
            while((ch=readChar())>0 && ch != '<'){
                sb.append(ch);
            }
            rightTrim(sb);
            // Undoes the writer's escaping in the reverse order. Example: "a<&lt;" is written as
            // "a&lt;&amp;lt;". Replacing &lt; first gives "a<&amp;lt;", then &amp; gives "a<&lt;".
            // Doing &amp; first would wrongly give "a<<".
            vt.m_value = sb.toString().replace("&lt;","<").replace("&amp;","&");
            ch = readChar();
            if(ch == '/'){
                String str = readName();
                if(vt.getTagName().equals(str)){
                    ch = skipWhite();
                    if(ch =='>')return;
                }
            }
        }

        /**
         * Returns the pushed-back char if there is one; otherwise reads from the Reader, skipping
         * NUL chars. At end of stream read gives -1 and this returns 0, which every caller treats
         * as end.
         */
        char readChar() throws IOException{
            char ch = 0;
            if(m_unreadChar>0){
                ch = m_unreadChar;
                m_unreadChar = 0;
                return ch;
            }
            int read;
            while((read = m_reader.read())==0){}
            return read>0?(char)read:0;
        }

        /**
         * Only one char can be held; pushing a second one before the first is read prints a stack
         * trace and replaces the first.
         */
        void unreadChar(char ch){
            if(m_unreadChar != 0){
                Thread.dumpStack();
            }
            m_unreadChar = ch;
        }

        /**
         * Consumes whitespace and returns the first other char, also consumed; 0 at end of stream
         * stops the loop because 0 is not whitespace.
         */
        char skipWhite() throws IOException{
            char ch;
            while(Character.isWhitespace(ch=readChar())){}
            return ch;
        }

        /**
         * Reads one attribute as name="value", or a bare name with a null value. Returns null when
         * the next non-white char is '>' (pushed back for the caller), when the name is empty (for
         * example at end of stream), or when the value is not in double quotes. The value is taken
         * raw, up to the next double quote.
         */
        CXmlProp readProp() throws IOException{
            StringBuffer sb = new StringBuffer();
            char ch = skipWhite();
            if(ch == '>'){
                unreadChar(ch);
                return null;
            }
            while(ch >0 && ch!='=' && ch != ' ' && ch !='>'){
                sb.append(ch);
                ch = readChar();
            }
            if(rightTrim(sb)<=0){
                return null;
            }
            if(ch == '='){
                ch = skipWhite();
                if(ch != '"')return null;
                StringBuffer vsb = new StringBuffer();
                while((ch=readChar())>0 && ch != '"'){
                    vsb.append(ch);
                }
                if(ch != '"'){
                    unreadChar(ch);
                    return null;
                }
                return new CXmlProp(sb.toString(),vsb.toString());
            }else{
                // The space or '>' that ended the name is pushed back, so the next readProp or
                // skipWhite starts from it.
                unreadChar(ch);
                return new CXmlProp(sb.toString(),null);
            }
        }

        /**
         * Deletes trailing chars for which Character.isSpaceChar is true and returns the remaining
         * length; "ab  " becomes "ab" and 2 is returned.
         */
        static int rightTrim(StringBuffer sb){
            int i=sb.length();
            while(i>0){
                if(Character.isSpaceChar(sb.charAt(i-1))){
                    i--;
                    sb.deleteCharAt(i);
                }else{
                    break;
                }
            }
            return i;
        }

        /**
         * Reads a letter followed by letters or digits and pushes back the char that stops it. If
         * the first char is not a letter, as with the '/' of a closing tag, it is pushed back and
         * null is returned.
         */
        String readName() throws IOException{
            StringBuffer sb = new StringBuffer();
            char ch = readChar();
            if(!Character.isLetter(ch)){
                unreadChar(ch);
                return null;
            }
            sb.append(ch);
            while(Character.isLetterOrDigit(ch = readChar())){
                sb.append(ch);
            }
            unreadChar(ch);
            return sb.toString();
        }

        /**
         * An attribute name with an optional value; write emits name or name="value" without
         * escaping.
         */
        private static class CXmlProp{
            String m_id;
            String m_val;

            CXmlProp(String id,String val){
                m_id = id;
                m_val = val;
            }

            void write(Writer w) throws IOException{
                w.write(m_id);
                if(m_val!=null){
                    w.write("=\"");
                    w.write(m_val);
                    w.write('"');
                }
            }

            public String toString(){
                return new StringBuffer().append("m_id=").append(m_id).append(",m_val=").append(m_val).toString();
            }
        }
    }

/**
     * JavaObjectを読み可能なXMLに変換しやすくするための特殊なクラス。
     * 1つのCRootTagには複数のCObjectTagが存在する。(たくさんのobjタグ)
     * CObjectTagの下には複数のCVariableTagがある。(たくさんのpropタグ)
     */
    static class CRootTag{
        /**
         * Written only into the XML declaration; lines end with CR LF.
         */
        final String CHARSET = "Shift_JIS";
        ArrayList m_objList = new ArrayList();

        public String toString(){
            StringBuffer sb = new StringBuffer();
            int listsize = m_objList.size();
            sb.append("<?xml version=\"1.0\" encoding=\"").append(CHARSET).append("\" ?>\r\n");
            sb.append("<root>\r\n");
            for(int i=0;i<listsize;i++){
                sb.append(m_objList.get(i).toString());
            }

            sb.append("</root>\r\n");

            return sb.toString();
        }
    }


    /**
     * One obj element: the object's id, its class name and one CVariableTag per written field.
     */
    static class CObjectTag {
        int m_id;
        String m_className;
        ArrayList m_propList = new ArrayList();

        /**
         * Looks for the field in cls and then up its superclass chain, matching
         * getAllDeclaredFields, which also writes ancestor fields. Returns null when no class in
         * the chain declares the name.
         */
        private static Field getDeclaredField(Class cls,String fName){
            Field f = null;
            try{
                f = cls.getDeclaredField(fName);
            }catch(java.lang.NoSuchFieldException ne){
                if(cls.getSuperclass()!=null){
                    f = getDeclaredField(cls.getSuperclass(), fName);
                }
            }
            return f;
        }

        /**
         * First pass: loads the class, creates an instance with newInstance and stores it under
         * the id. On failure the trace is printed and nothing is stored, so a ref to this id later
         * resolves to null.
         */
        private Object deSerialize(Map rdObjMgr){
            try{
               Class cls = Class.forName(m_className);
               Object obj = newInstance(cls);
               rdObjMgr.put(new Integer(m_id),obj);
               return obj;
            }catch(Exception e){
                e.printStackTrace();
            }
            return null;
        }
        
        /**
         * Second pass: finds each child tag's field by name and lets the tag set it on the
         * instance created in the first pass. An exception that escapes stops the remaining fields
         * of this object only.
         */
        private Object initObject(Map rdObjMgr){
            try{
               Class cls = Class.forName(m_className);
               Object obj = rdObjMgr.get(new Integer(m_id));
               
               int listsize = m_propList.size();
               for(int i=0;i<listsize;i++){
                   CVariableTag vt = (CVariableTag)m_propList.get(i);

                   Field f = getDeclaredField(cls,vt.m_name);
                   vt.deserializeFieldObject(f, obj, rdObjMgr);
                                     
               }
               return obj;
            }catch(Exception e){
                e.printStackTrace();
            }
            return null;
        }
        
        /**
         * Emits the obj element with its id and class attributes, then each child tag on its own
         * line.
         */
        public String toString(){
               StringBuffer sb = new StringBuffer();
               int listsize = m_propList.size();
               sb.append("<obj id=\"").append(m_id);
               sb.append("\" class=\"").append(m_className).append("\">\r\n");
               for(int i=0;i<listsize;i++){
                   sb.append(m_propList.get(i).toString());
               }

               sb.append("</obj>\r\n");
               return sb.toString();
        }

        /**
         * Creates an instance without known arguments. It prefers a no-argument constructor, even
         * a private one, then the first public constructor found, then the first non-public one.
         * Each argument is built by calling this method on the parameter type, and any failure
         * falls through to the next choice. Example: a class whose only constructor is public
         * P(int x, int y) becomes new P(1, 1), and initObject then overwrites the fields from the
         * tags.
         */
        private static Object newInstance(Class cls) throws Exception{
            Object obj = null;
            Constructor[] ctorList = cls.getDeclaredConstructors();
            if(ctorList.length>0){
                //コンストラクタの優先順位は引数０個、public、非public
                Constructor[] ctorList2 = new Constructor[3];
                for(int i=0;i< ctorList.length;i++){
                    if(ctorList[i].getParameterTypes().length==0){
                        ctorList2[0]=ctorList[i];
                    }else if(Modifier.isPublic(ctorList[i].getModifiers())){
                        if(ctorList2[1]==null)ctorList2[1]=ctorList[i];
                    }else{
                        if(ctorList2[2]==null)ctorList2[2]=ctorList[i];
                    }
                }
                if(ctorList2[0]!=null){
                   try{
                       ctorList2[0].setAccessible(true);
                       obj = ctorList2[0].newInstance();
                       ctorList2[0].setAccessible(false);
                       return obj;
                   }catch(Exception e){
                   }
                }
                   
                if(ctorList2[1]!=null){
                   try{
                       Class[] parameterTypes = ctorList2[1].getParameterTypes();
                       Object[] args = new Object[parameterTypes.length];
                       for(int i=0;i<args.length;i++){
                           args[i] = newInstance(parameterTypes[i]);
                       }
                       obj = ctorList2[1].newInstance( args );
                       return obj;
                   }catch(Exception e){
                   }
                }

                if(ctorList2[2]!=null){
                   try{
                       Class[] parameterTypes = ctorList2[2].getParameterTypes();
                       Object[] args = new Object[parameterTypes.length];
                       for(int i=0;i<args.length;i++){
                           args[i] = newInstance(parameterTypes[i]);
                       }
                       ctorList2[2].setAccessible(true);
                       obj = ctorList2[2].newInstance( args );
                       ctorList2[2].setAccessible(false);
                       return obj;
                   }catch(Exception e){
                   }
                }
                return null;

            }else{
                if(cls==int.class){
                    return new Integer(1);
                }else if(cls==float.class){
                    return new Float(1);
                }else if(cls==long.class){
                    return new Long(1);
                }else if(cls==boolean.class){
                    return new Boolean(true);
                }else if(cls==byte.class){
                    return new Byte("1");
                }else if(cls==char.class){
                    return new Character(' ');
                }else if(cls==double.class){
                    return new Double(1);
                }else if(cls==short.class){
                    return new Short((short)1);
                }
            }
            return null;
        }
    }

    /**
     * JavaObjectのフィールドを格納するクラス。
     * フィールドがプロパティの場合、CObjectTag-CVariableTag(+CArrayTag)-[値]のような形で格納する。
     * フィールドが参照先のオブジェクトの場合、CVariableTag-[ID]のような形になる。
     * ないし、ArrayListやVector等もArrayTagのように<list>タグとしCVariableTag-[ID1,ID2,ID3]のようになる。
     */
    

    abstract static class CVariableTag{
        /**
         * m_value holds a literal for prop, an object id for ref, and comma-separated items for
         * array and list; each field defaults to an empty string.
         */
        String m_name = "";
        String m_className = "";
        String m_value = "";
        abstract String getTagName();
        abstract void deserializeFieldObject(Field f,Object obj,Map tempObjMgr);
        /**
         * Escapes & before <, so the & that "&lt;" introduces is not escaped again: "<" becomes
         * "&lt;", not "&amp;lt;".
         */
        public String toString(){
            StringBuffer sb = new StringBuffer();
            sb.append("\t<").append(getTagName());
            sb.append(" name=\"").append(m_name);
            sb.append("\" class=\"").append(m_className).append("\">");
            sb.append(m_value.replace("&","&amp;").replace("<","&lt;")).append("</").append(getTagName()).append(">\r\n");
            return sb.toString();
        }

        /**
         * Parses the id and looks it up; text that is not a number, such as an empty value, yields
         * null.
         */
        protected Object getObject(String idTagValue,Map tempObjMgr){
            try{
                return tempObjMgr.get(Integer.valueOf(idTagValue));
            }catch(Exception e){
                return null;
            }            
        }

        /**
         * Picks the setter from the recorded type name. The prop serializer writes
         * getType().getName(), so a String field arrives as "java.lang.String". Any other class
         * name leaves the field unchanged. A value that does not parse is printed, and the field
         * keeps the value its constructor gave it.
         */
        protected void setPropertyValue(Field f,Object obj){
            try{
                f.setAccessible(true);
                if("int".equals(m_className)){
                    f.setInt(obj, Integer.parseInt(m_value));
                }else if("String".equals(m_className) || "java.lang.String".equals(m_className)){
                    f.set(obj, m_value);
                }else if("float".equals(m_className)){
                    f.setFloat(obj, Float.parseFloat(m_value));
                }else if("long".equals(m_className)){
                    f.setLong(obj, Long.parseLong(m_value));
                }else if("boolean".equals(m_className)){
                    f.setBoolean (obj, new Boolean(m_value));
                }else if("byte".equals(m_className)){
                    f.setByte(obj, new Byte(m_value));
                }else if("char".equals(m_className)){
                    f.setChar(obj, m_value.charAt(0));
                }else if("double".equals(m_className)){
                    f.setDouble(obj, Double.parseDouble(m_value));
                }else if("short".equals(m_className)){
                    f.setShort(obj, Short.parseShort(m_value));
                }
                f.setAccessible(false);
            }catch(Exception e){
               e.printStackTrace(); 
            }
        }
        
        /**
         * Maps primitive type names to their class literals, because Class.forName cannot load a
         * name such as "int". Other names, such as "java.lang.String", go through forName; null is
         * returned on failure.
         */
        protected Class getVariableClass(){
            try{
                if("int".equals(m_className)){
                    return int.class;
                }else if("float".equals(m_className)){
                    return float.class;
                }else if("long".equals(m_className)){
                    return long.class;
                }else if("boolean".equals(m_className)){
                    return boolean.class;
                }else if("byte".equals(m_className)){
                    return byte.class;
                }else if("char".equals(m_className)){
                    return char.class;
                }else if("double".equals(m_className)){
                    return double.class;
                }else if("short".equals(m_className)){
                    return short.class;
                }
                return Class.forName(m_className);
            }catch(Exception e){
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Sets one element of a primitive or String array from its token. For String, a quoted
         * token is unquoted, a bare null becomes null, and anything else is kept as written.
         * Example: {null, "null"} is written as null,"null" and read back as null and the string
         * "null".
         */
        protected void setArrayValue(Object arrayObj,int idx,String val){
            try{
                if("int".equals(m_className)){
                    Array.setInt(arrayObj,idx,Integer.parseInt(val));
                }else if("String".equals(m_className) || "java.lang.String".equals(m_className)){
                    String str = getStringVal(val);
                    Array.set(arrayObj, idx, str!=null?str:val.equals("null")?null:val);
                }else if("float".equals(m_className)){
                    Array.setFloat(arrayObj,idx, Float.parseFloat(val));
                }else if("long".equals(m_className)){
                    Array.setLong(arrayObj,idx, Long.parseLong(val));
                }else if("boolean".equals(m_className)){
                    Array.setBoolean (arrayObj,idx, new Boolean(val));
                }else if("byte".equals(m_className)){
                    Array.setByte(arrayObj,idx,new Byte(val));
                }else if("char".equals(m_className)){
                    Array.setChar(arrayObj,idx, val.charAt(0));
                }else if("double".equals(m_className)){
                    Array.setDouble(arrayObj,idx, Double.parseDouble(val));
                }else if("short".equals(m_className)){
                    Array.setShort(arrayObj,idx, Short.parseShort(val));
                }
            }catch(Exception e){
               e.printStackTrace(); 
            }
        }
        
        /**
         * Returns null unless val has at least two chars and starts and ends with a double quote.
         * Otherwise it returns the inner text with each doubled quote collapsed: "a""b" in quotes
         * gives a"b, and two quotes alone give an empty string.
         */
        protected static String getStringVal(String val){
            if(val==null)return null;
            StringBuffer sb = new StringBuffer();
            char[] chs = val.toCharArray();
            if(chs.length<2)return null;
            for(int i=0;i<chs.length;i++){
                if(i==0 || i==chs.length-1){
                    if(chs[i]=='"'){
                    }else{                                       
                        return null;
                    }
                }else{
                    sb.append(chs[i]);
                }
            }
            return sb.toString().replace("\"\"","\"");
        }
    }

    static class CListTag extends CVariableTag{
        String getTagName(){
            return "list";
        }
        /**
         * Creates a list of the recorded class and adds one element per comma-separated token. A
         * quoted token becomes a String, an empty token becomes null, and any other token is
         * looked up as an object id. An exception while reading a token stops the loop and keeps
         * the elements already added. An empty value yields no tokens and so an empty list.
         */
        void deserializeFieldObject(Field f,Object obj,Map tempObjMgr) {
            List lst = null;
            try{
                Class cls = Class.forName(m_className);
                lst = (List)CObjectTag.newInstance(cls);
            }catch(Exception e){
                e.printStackTrace();
            }
            if(m_value==null && m_value.equals("")) return;
            int idx=0;
            CStringTokenizer st = new CStringTokenizer(m_value,',');
            while(st.hasMoreTokens()){
                String oIdStr = st.nextToken();
                try{
                    Object o=null;
                    String strVal = getStringVal(oIdStr);
                    if(strVal!=null){
                        o = strVal;
                    }else if(oIdStr.equals("")){
                        
                    }else{
                        o = tempObjMgr.get(Integer.valueOf(oIdStr));
                    }
                    // idx always equals the current size here, so this appends in written order.
                    lst.add(idx,o);    
                }catch(Exception e){
                    break;
                }
                idx++;
            }
            try{
                f.setAccessible(true);
                f.set(obj, lst);
                f.setAccessible(false);
            }catch(Exception e){
               e.printStackTrace(); 
            }                   
        }
      
    }

    static class CArrayTag extends CVariableTag{
       String getTagName(){
            return "array";
        }
       /**
        * Builds an array of the recorded component type, with one slot per token. Example:
        * SeriTest7's strArray is written as st,uv,wx,null,12,34, which gives 6 tokens and reads
        * back with slot 3 as null. String and primitive components go through setArrayValue; other
        * components are resolved like list elements.
        */
       void deserializeFieldObject(Field f,Object obj,Map tempObjMgr) {
            if(m_value==null && m_value.equals("")) return;
            int idx=0;
            CStringTokenizer st = new CStringTokenizer(m_value,',');
            int stcnt = st.countTokens();
            Class avc = getVariableClass();
            Object arrayObj = Array.newInstance(avc,stcnt);
            if(!isPrimitiveClass(avc)){
                while(st.hasMoreTokens()){
                    String oIdStr = st.nextToken();
                    try{
                        Object o=null;
                        String strVal = getStringVal(oIdStr);
                        if(strVal!=null){
                            o = strVal;
                        }else if(oIdStr.equals("")){

                        }else{
                            o = tempObjMgr.get(Integer.valueOf(oIdStr));
                        }
                        Array.set(arrayObj,idx,o);
                    }catch(Exception e){
                        break;
                    }
                    idx++;
                }
            }else{
                while(st.hasMoreTokens()){
                    String strVal = st.nextToken();
                    setArrayValue(arrayObj,idx,strVal);
                    idx++;
                }
            }
            try{
                f.setAccessible(true);
                f.set(obj, arrayObj);
                f.setAccessible(false);
            }catch(Exception e){
               e.printStackTrace(); 
            }
        }
    }
    
    static class CReferenceTag extends CVariableTag{
       String getTagName(){
            return "ref";
        }
       /**
        * Sets the field to the instance stored under the id in m_value, or to null if no instance
        * has that id.
        */
       void deserializeFieldObject(Field f,Object obj,Map tempObjMgr){
            if(m_value==null && m_value.equals("")) return;
            try{
                f.setAccessible(true);
                f.set(obj, getObject(m_value,tempObjMgr));
                f.setAccessible(false);
            }catch(Exception e){
               e.printStackTrace(); 
            }           
        }
    }
 
    static class CPropertyTag extends CVariableTag{
       String getTagName(){
            return "prop";
        }
       void deserializeFieldObject(Field f,Object obj,Map tempObjMgr){
            if(m_value==null && m_value.equals("")) return;
            setPropertyValue(f,obj);            
        }
    }
    
    /**
     * Splits text on a delimiter that is not inside double quotes. Each quote toggles the quoted
     * state, so a doubled quote leaves it unchanged, and tokens keep their quotes. hasMoreTokens
     * scans the next token into m_buff and nextToken hands it over, so the two must be called in
     * turn.
     */
    private static class CStringTokenizer {
        private char[] m_strChar = null;
        private char m_delim = ' ';
        private int m_currentIndex = 0;
        private boolean m_mark = false;
        private char m_escapeChar = '"';
        private boolean m_escape = false;
        StringBuffer m_buff = new StringBuffer();

        private CStringTokenizer(String str, char delim) {
            if (str.equals("")) {
                m_strChar = new char[0];
            } else {
                m_strChar = str.toCharArray();
            }
            m_delim = delim;
        }

        /**
         * When a delimiter is the last char, m_mark makes the next call report one more, empty
         * token. For "a," the calls give "a" and then "", matching countTokens' count of 2.
         */
        private boolean hasMoreTokens() {
            if (m_mark) {
                m_mark = false;
                return true;
            }
            if (m_strChar.length == 0) {
                return false;
            }
            if (m_strChar.length == m_currentIndex) {
                return false;
            }
            if (m_strChar.length > 0) {
                while (m_currentIndex < m_strChar.length) {
                    //区切り文字であるがエスケープでない
                    if (m_strChar[m_currentIndex] == m_delim && !m_escape) {
                        m_currentIndex++;
                        if (m_strChar.length == m_currentIndex) {
                            m_mark = true;
                        }
                        return true;
                    }
                    if (m_strChar[m_currentIndex] == m_escapeChar) {
                        m_escape = !m_escape;
                    }
                    m_buff.append(m_strChar[m_currentIndex]);
                    m_currentIndex++;
                }
                return true;
            } else {
                return true;
            }
        }

        private String nextToken() {
            String ret = m_buff.toString();
            m_buff = new StringBuffer();
            return ret;
        }

        /**
         * Counts the delimiters outside quotes plus one, or 0 for empty text. "a,,b," gives 4,
         * which sizes the array before any token is read.
         */
        private int countTokens() {
            if (m_strChar.length > 0) {
                int cnt = 0;
                boolean escape = false;
                for (int i = 0; i < m_strChar.length; i++) {
                    if (m_strChar[i] == m_escapeChar) {
                        escape = !escape;
                    }
                    if (m_strChar[i] == m_delim && !escape) {
                        cnt++;
                    }
                }
                cnt++;
                return cnt;
            } else {
                return 0;
            }
        }
    }

    /**
     * JavaObjectのフィールド解析エンジン
     */
   static abstract class CFieldSerializer{
        Field m_field = null;
        abstract void serializeField(CObjectSerializer os, Object obj,CObjectTag ot) throws Exception;

        /**
         * Decides by the field's declared type, in this order: primitive or String gives prop, a
         * List type gives list, an array gives array, and anything else gives ref. A field
         * declared as Object that holds a list is therefore written as a ref to an object with its
         * own fields.
         */
        static CFieldSerializer createCFieldSerializer(Field field){
            CFieldSerializer ret = null;
            Class objCls = field.getType();
            if(objCls.isPrimitive() ||
                objCls == (stringClass==null?(stringClass=classForName("java.lang.String")):stringClass)
              ){
                ret = new CPrimitiveFieldSerializer();
            }else if(isListIF(objCls)){
                ret = new CListFieldSerializer();
            }else if(objCls.isArray()){
                ret = new CArrayFieldSerializer();
            }else{
                ret = new CReferenceFieldSerializer();
            }
            ret.m_field = field;
            return ret;
        }

        /**
         * True if cls is List, if List is among the interfaces cls names directly, or if the same
         * holds for a superclass. ArrayList names List directly, so it returns true at the first
         * step.
         */
        static boolean isListIF(Class cls){
            Class[] clsList = cls.getInterfaces();

            if(cls == (listClass==null?(listClass=classForName("java.util.List")):listClass)){
                return true;
            }
            for(int i=0;i<clsList.length;i++){
                if(clsList[i] == (listClass==null?(listClass=classForName("java.util.List")):listClass)){
                    return true;
                }
            }
            if(cls.getSuperclass()!=null){
                return isListIF(cls.getSuperclass());
            }
            return false;
        }
    }

    static class CPrimitiveFieldSerializer extends CFieldSerializer{
        /**
         * Writes the value's toString, with null written as an empty string; the class attribute
         * is the declared type name, such as "int" or "java.lang.String".
         */
        void serializeField(CObjectSerializer os, Object obj,CObjectTag ot) throws Exception{
            CPropertyTag pt = new CPropertyTag();
            pt.m_name = m_field.getName();
            pt.m_className = m_field.getType().getName();
            Object val = m_field.get(obj);
            pt.m_value= (val!=null?val.toString():"");
            ot.m_propList.add(pt);
        }
    }

    static class CArrayFieldSerializer extends CFieldSerializer {
        /**
         * A null array writes no tag at all, so after loading the field keeps the value its
         * constructor set. The tag is added to the object before its value is built.
         */
        void serializeField(CObjectSerializer os, Object obj,CObjectTag ot) throws Exception{
            Object val = m_field.get(obj);
            if(val == null)return;
            Map m_wrObjMgr = os.getWrObjMgr();
            Class clsType;
            CArrayTag at = new CArrayTag();
            at.m_name = m_field.getName();
            clsType = m_field.getType().getComponentType();
            at.m_className = clsType.getName();
            StringBuffer sb = new StringBuffer();
            ot.m_propList.add(at);
            // Object component types: a String element is quoted with its quotes doubled, an
            // object already written is given as its id, a new object is serialized now and its
            // new id given, and null leaves an empty slot. Example: {"a", x, null} with x new
            // gives "a",n, where n is x's new id.
            if(!CObjectSerializer.isPrimitiveClass(clsType)){
                Object[] valList = (Object[])val;
                for (int i = 0; i < valList.length; i++) {
                    Object vo = valList[i];
                    if(vo!=null){
                        if(vo.getClass()==(stringClass==null?(stringClass=classForName("java.lang.String")):stringClass)){
                            sb.append("\"").append(vo.toString().replace("\"","\"\"")).append("\"");
                        }else{
                            Object storedObjectID = m_wrObjMgr.get(vo);
                            if(storedObjectID!=null){
                                sb.append(storedObjectID);
                            }else{
                                sb.append(os.serializeObjectSub(vo));
                            }
                        }
                    }
                    if(i<valList.length-1) sb.append(',');
                }
            }else{
                if(clsType==int.class){
                    int[] valList = (int[])m_field.get(obj);
                    if(valList == null){
                        return;
                    }
                    for(int i=0;i<valList.length;i++){
                        sb.append(valList[i]);
                        if(i<valList.length-1) sb.append(',');
                    }
                }else if(clsType==(stringClass==null?(stringClass=classForName("java.lang.String")):stringClass)){
                    String[] valList = (String[])m_field.get(obj);
                    if(valList == null){
                        return;
                    }
                    for(int i=0;i<valList.length;i++){
                        String str = valList[i];
                        // Quotes a String only when it contains a comma or a quote or equals
                        // "null", so a bare null can mean the null reference. Example: {"a,b",
                        // null, "null"} gives "a,b",null,"null" with those quotes.
                        boolean quote = str!=null && (str.indexOf(',')>=0 || str.indexOf('"')>=0 || str.equals("null"));
                        sb.append(str==null?"null":quote?"\""+str.replace("\"","\"\"")+"\"":str);
                        if(i<valList.length-1) sb.append(',');
                    }
                }else if(clsType==float.class){
                    float[] valList = (float[])m_field.get(obj);
                    if(valList == null){
                        return;
                    }
                    for(int i=0;i<valList.length;i++){
                        sb.append(valList[i]);
                        if(i<valList.length-1) sb.append(',');
                    }
                }else if(clsType==long.class){
                    long[] valList = (long[])m_field.get(obj);
                    if(valList == null){
                        return;
                    }
                    for(int i=0;i<valList.length;i++){
                        sb.append(valList[i]);
                        if(i<valList.length-1) sb.append(',');
                    }
                }else if(clsType==boolean.class){
                    boolean[] valList = (boolean[])m_field.get(obj);
                    if(valList == null){
                        return;
                    }
                    for(int i=0;i<valList.length;i++){
                        sb.append(valList[i]);
                        if(i<valList.length-1) sb.append(',');
                    }
                }else if(clsType==byte.class){
                    byte[] valList = (byte[])m_field.get(obj);
                    if(valList == null){
                        return;
                    }
                    for(int i=0;i<valList.length;i++){
                        sb.append(valList[i]);
                        if(i<valList.length-1) sb.append(',');
                    }
                }else if(clsType==char.class){
                    char[] valList = (char[])m_field.get(obj);
                    if(valList == null){
                        return;
                    }
                    for(int i=0;i<valList.length;i++){
                        sb.append(valList[i]);
                        if(i<valList.length-1) sb.append(',');
                    }
                }else if(clsType==double.class){
                    double[] valList = (double[])m_field.get(obj);
                    if(valList == null){
                        return;
                    }
                    for(int i=0;i<valList.length;i++){
                        sb.append(valList[i]);
                        if(i<valList.length-1) sb.append(',');
                    }
                }else if(clsType==short.class){
                    short[] valList = (short[])m_field.get(obj);
                    if(valList == null){
                        return;
                    }
                    for(int i=0;i<valList.length;i++){
                        sb.append(valList[i]);
                        if(i<valList.length-1) sb.append(',');
                    }
                }else if(clsType == (fontClass==null?(fontClass=classForName("java.awt.Font")):fontClass)){
                    Font[] valList = (Font[])m_field.get(obj);
                    if(valList == null){
                        return;
                    }
                    for(int i=0;i<valList.length;i++){
                        Font f = valList[i];
                        sb.append(f.getName()).append('|').append(f.getStyle()).append('|').append(f.getSize());
                        if(i<valList.length-1) sb.append(',');
                    }
                }
            }
            // An array with no elements keeps m_value empty, which the reader turns into a
            // zero-length array.
            if(sb!=null && sb.length()>0){
                at.m_value = sb.toString();
            }
        }
    }

    static class CListFieldSerializer extends CFieldSerializer{

        /**
         * A null list writes no tag. The class attribute records the list's runtime class, such as
         * java.util.ArrayList, which the loader instantiates. String elements are quoted with
         * their quotes doubled, other elements are given as ids (serialized first if new), and
         * null leaves an empty item.
         */
        void serializeField(CObjectSerializer os, Object obj,CObjectTag ot) throws Exception{
            Object val = m_field.get(obj);
            if(val == null)return;
            Map m_wrObjMgr = os.getWrObjMgr();
            CListTag rt = new CListTag();
            rt.m_name = m_field.getName();
            List ret = (List)val;
            rt.m_className = ret.getClass().getName();
            ot.m_propList.add(rt);
            if(ret==null)return;
            StringBuffer sb = new StringBuffer();
            int listSize=ret.size();
            for(int i=0;i<listSize;i++){
                Object vo = ret.get(i);
                if(vo!=null){
                    // Only String passes this check for an element's runtime class, so every other
                    // non-null element is written as an object id.
                    if(!CObjectSerializer.isPrimitiveClass(vo.getClass())){
                        Object storedObjectID = m_wrObjMgr.get(vo);
                        if(storedObjectID!=null){
                            sb.append(storedObjectID);
                        }else{
                            sb.append(os.serializeObjectSub(vo));
                        }
                    }else{
                        if(vo.getClass()==(stringClass==null?(stringClass=classForName("java.lang.String")):stringClass)){
                            sb.append("\"").append(vo.toString().replace("\"","\"\"")).append("\"");
                        }else{
                            sb.append(vo.toString());
                        }
                    }
                }
                if(i<listSize-1) sb.append(',');
            }
            rt.m_value = sb.toString();
        }
    }

    static class CReferenceFieldSerializer extends CFieldSerializer {

        /**
         * A null value writes no tag. Otherwise the class attribute is replaced with the runtime
         * class, and the value is the object's id, found in the identity map or assigned by
         * serializing the object now.
         */
        void serializeField(CObjectSerializer os, Object obj,CObjectTag ot) throws Exception{
            Map m_wrObjMgr = os.getWrObjMgr();
            CReferenceTag rt = new CReferenceTag();
            rt.m_name = m_field.getName();
            rt.m_className = m_field.getType().getName();
            Object val = m_field.get(obj);
            if(val!=null){
                ot.m_propList.add(rt);
                Object vo = val;
                rt.m_className = vo.getClass().getName();
                Object storedObjectID = m_wrObjMgr.get(vo);
                if(storedObjectID!=null){
                    rt.m_value=storedObjectID.toString();
                }else{
                    rt.m_value=String.valueOf(os.serializeObjectSub(vo));
                }
            }
        }
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable is thrown as is and the caller need
     * not declare checked exceptions. Its return type lets callers write throw rethrow0(t).
     */
    private static <T extends Throwable> RuntimeException rethrow0(Throwable t) throws T {
        throw (T)t;
    }

    /**
     * Loads a class by name and turns ClassNotFoundException into a NoClassDefFoundError carrying
     * it as the cause, so callers get an unchecked failure.
     */
    static Class classForName(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException notFound) {
                throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(notFound);
            }
        } catch (Throwable thrown) {
           throw rethrow0(thrown);
        }
    }    
}
