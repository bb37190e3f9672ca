package org.calmera.util;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * PrintStream used for the request.
 */
class LogPrintStream
    extends PrintStream
{
    public LogPrintStream( final OutputStream out )
    {
        super( out );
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
