/*
 * Builds delimited text lines item by item and sends them either to a character writer or, with a
 * length prefix, to an object stream. CCsvLine collects the items of the current line in a buffer
 * and applies the quoting rules. CCsvWriter passes each finished line to writeString on writeEOL
 * and counts it. One of the open methods must be called first, and each of them closes any earlier
 * target; in stream mode, close writes the end marker.
 */
package CmData;

import SelleDex.CSvfCommand;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Writer;

public class CCsvWriter {

    //***********************************************************************
    // 内部行データ分析および編集用
    public static class CCsvLine {
        protected int nItemInRec;
        protected StringBuffer buf;

        public CCsvLine() {
            buf = new StringBuffer();
        }

        public void initLine() {
            nItemInRec = 0;
            buf.delete(0, buf.length());
        }

        /**
         * A comma goes before every item but the first, and a null item leaves an empty field.
         */
        public void writeItem(Object item) {
            if (nItemInRec++ != 0)
                buf.append(',');
            if (item != null) {
                String str = item.toString();
                int pos = str.indexOf('\"');
                // Items containing a quote are wrapped in quotes with each quote doubled: the loop
                // copies up to and including each quote, then adds one more. For a"b, the loop
                // gives "a"" and the tail adds b; the closing quote then makes "a""b".
                if (pos >= 0) {
                    buf.append('\"');
                    // 引用符は二重にして書き出す
                    for (int wrptr = 0; true; ) {
                        buf.append(str.substring(wrptr, pos + 1));
                        buf.append('\"');
                        pos = str.indexOf('\"', wrptr = pos + 1);
                        if (pos < 0) {
                            if (wrptr < str.length())
                                buf.append(str.substring(wrptr));
                            break;
                        }
                    }

                    buf.append('\"');
                } else if (str.indexOf(',') >= 0) {
                    buf.append('\"');
                    buf.append(str);
                    buf.append('\"');
                } else {
                    buf.append(str);
                }
            }
        }

        /**
         * Returns the line and clears the buffer at once, so each line is handed out only once.
         */
        public String getLine() {
            String ret = buf.toString();
            initLine();
            return ret;
        }
    }

    public CCsvWriter() {
        wr = null;
        OutPut = null;
        mCsvLine = new CCsvLine();
    }

    /**
     * Closes any current target first and resets the record count.
     */
    public void open(String name)
            throws IOException {
        if (isOpened())
            close();
        FileWriter f = new FileWriter(name);
        wr = new BufferedWriter(f);
        nRec = 0;
        fileMode = true;
        initLine();
    }

    /**
     * The given Writer is wrapped and file mode is set, so close closes it as well.
     */
    public void open(Writer f) {
        if (isOpened())
            close();
        wr = new BufferedWriter(f);
        nRec = 0;
        fileMode = true;
        initLine();
    }

    /**
     * Stream mode has no character writer, and close leaves the stream open after writing the end
     * marker.
     */
    public void open(ObjectOutputStream f) {
        if (isOpened())
            close();
        setOutput(f);
        wr = null;
        nRec = 0;
        fileMode = false;
        initLine();
    }

    private void initLine() {
        mCsvLine.initLine();
    }

    public boolean isOpened() {
        return wr != null || OutPut != null;
    }

    /**
     * Without an open target, the item is dropped with a printed message and a stack trace instead
     * of an exception.
     */
    public void writeItem(Object item) {
        if (!isOpened()) {
            System.out.println("not opened");
            Thread.dumpStack();
            return;
        } else {
            mCsvLine.writeItem(item);
            return;
        }
    }

    public void writeEOL()
            throws IOException {
        if (!isOpened()) {
            System.out.println("not opened");
            Thread.dumpStack();
            return;
        } else {
            // Each line ends with CR LF, whatever the platform.
            writeString(mCsvLine.getLine() + "\r\n");
            nRec++;
            initLine();
            return;
        }
    }

    // ストリーム出力時は直列化した文字列をその長さに続けて書き出す
    public void writeString(String str)
            throws IOException {
        if (wr != null)
            wr.write(str);
        // Each line is serialized as a String by its own ObjectOutputStream, and the byte count
        // from CSvfCommand.toByte goes ahead of the bytes so that a reader knows where each line
        // ends.
        if (OutPut != null) {
            Object obj = str;
            ByteArrayOutputStream aout = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(aout);
            out.writeObject(obj);
            byte trg[] = aout.toByteArray();
            out.close();
            aout.close();
            int len = trg.length;
            OutPut.write(CSvfCommand.toByte(len));
            OutPut.write(trg);
        }
    }

    public int recCount() {
        // Returns 0 once the writer is closed, so take the count before close.
        return !isOpened() ? 0 : nRec;
    }

    /**
     * Does nothing when not opened; otherwise it releases whichever target is set and nulls it, so
     * isOpened turns false.
     */
    public void close() {
        if (!isOpened())
            return;
        try {
            if (wr != null) {
                if (fileMode)
                    wr.close();
                wr = null;
            }
            if (OutPut != null) {
                // 長さ0で終端を示す
                byte ms[] = new byte[4];
                ms[0] = ms[1] = ms[2] = ms[3] = 0;
                OutPut.write(ms);
                OutPut.flush();
                OutPut = null;
            }
        } catch (IOException e) {
        }
    }

    /**
     * Sets only the stream target; open(ObjectOutputStream) is the path that also resets the line
     * and the count.
     */
    public void setOutput(ObjectOutputStream s) {
        OutPut = s;
    }

    private BufferedWriter wr;
    private boolean fileMode;
    /**
     * While the writer is open, wr or OutPut is set, and isOpened checks both.
     */
    private ObjectOutputStream OutPut;
    protected int nRec;
    protected CCsvLine mCsvLine;
}
