package org.calmera.util;

import static org.junit.Assert.assertEquals;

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
        final File file = File.createTempFile( "post", ".txt" );
        file.deleteOnExit();
        try( FileOutputStream out = new FileOutputStream( file ) )
        {
            out.write( "hello world".getBytes( "UTF-8" ) );
        }

        try( ServerSocket server = new ServerSocket( 0, 1, InetAddress.getByName( "127.0.0.1" ) ) )
        {
            final HttpPostUtil post =
                new HttpPostUtil( "127.0.0.1", server.getLocalPort(), "/upload", "text/plain", file );
            post.addParameter( "X-Sender", "testlets" );
            post.execute();

            try( Socket socket = server.accept() )
            {
                final String expected = "POST /upload HTTP/1.0\nContent-Type: text/plain\n" +
                    "Content-Length: 11\nX-Sender: testlets\n\nhello world";
                final byte[] request = socket.getInputStream().readNBytes( expected.length() );
                assertEquals( expected, new String( request, "UTF-8" ) );
                socket.getOutputStream().write( "HTTP/1.0 200 OK\r\n\r\n".getBytes( "UTF-8" ) );
            }
        }
    }
}
