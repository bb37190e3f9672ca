/*
 * Checks that HttpPostUtil writes a request line, content headers, added parameters as headers and
 * then the file bytes unchanged, using a local server socket as the receiver.
 */
package org.calmera.util;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class HttpPostUtilTest
{
    @Test
    public void sendsHeadersThenExactlyTheFile()
        throws Exception
    {
        // Not valid UTF-8 or ASCII, as in any binary file: a default-charset round trip changes them.
        final byte[] data = { 'h', 'i', 0, (byte) 0xc3, '(', (byte) 0xff, (byte) 0xe9 };
        final File file = File.createTempFile( "post", ".bin" );
        file.deleteOnExit();
        try( FileOutputStream out = new FileOutputStream( file ) )
        {
            out.write( data );
        }

        // Port 0 picks a free port; the backlog of one holds the client's connection until accept,
        // which comes only after execute returns.
        try( ServerSocket server = new ServerSocket( 0, 1, InetAddress.getByName( "127.0.0.1" ) ) )
        {
            final HttpPostUtil post =
                new HttpPostUtil( "127.0.0.1", server.getLocalPort(), "/upload", "text/plain", file );
            post.addParameter( "X-Sender", "testlets" );
            post.execute();

            try( Socket socket = server.accept() )
            {
                final ByteArrayOutputStream expected = new ByteArrayOutputStream();
                // Header lines end in a bare newline, Content-Length is the file's seven bytes,
                // and the added parameter follows the content headers.
                expected.write( ( "POST /upload HTTP/1.0\nContent-Type: text/plain\n" +
                    "Content-Length: 7\nX-Sender: testlets\n\n" ).getBytes( "UTF-8" ) );
                expected.write( data );
                // Reads exactly as many bytes as expected, so any bytes sent beyond them go
                // unchecked.
                final byte[] request = socket.getInputStream().readNBytes( expected.size() );
                assertArrayEquals( expected.toByteArray(), request );
                socket.getOutputStream().write( "HTTP/1.0 200 OK\r\n\r\n".getBytes( "UTF-8" ) );
            }
        }
    }
}
