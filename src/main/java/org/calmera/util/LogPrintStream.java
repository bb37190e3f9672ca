package org.calmera.util;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * PrintStream used for the request. It writes one byte per char (ISO-8859-1), so the file's bytes
 * reach the server unchanged.
 */
class LogPrintStream
    extends PrintStream
{
    public LogPrintStream( final OutputStream out )
    {
        super( out, false, StandardCharsets.ISO_8859_1 );
    }

    public void println( final String string )
    {
        super.println(string);
    }

    /**
     * Also copies the text to standard out with a trailing newline, so the request can be watched.
     */
    public void print( final String string )
    {
        super.print(string);
        System.out.print(string + "\n");
    }
}
