/*
 * Copies the model assets under "cardrecognizer/model" into a directory in the app cache by
 * walking the asset tree recursively. The constructor fixes the source AssetManager and the target
 * modelDir. copyAssetTree is then called with an empty path for the root, and each level calls
 * itself with "/" plus a child name. Directories are mirrored with mkdirs and file contents are
 * copied.
 */
package melnotro.cardscan;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class CardModelExtractor
{
    public final AssetManager assets;
    public final File modelDir;

    public CardModelExtractor(Context context)
    {
        assets = context.getApplicationContext().getAssets();
        modelDir = new File(context.getCacheDir(), "cardrecognizer/model/" + String.valueOf(9));
    }

    /**
     * An asset path that lists no children is copied as a file; any other path is treated as a
     * directory. Example: asset cardrecognizer/model/a/b.bin is reached as "" then "/a" then
     * "/a/b.bin", and it is written to modelDir/a/b.bin. IOExceptions from open, read or write
     * propagate after the streams are closed.
     */
    public final void copyAssetTree(String path) throws IOException
    {
        String[] children = assets.list("cardrecognizer/model" + path);

        // file
        if (children.length == 0)
        {
            InputStream input = null;
            OutputStream output = null;
            File file = new File(modelDir, path);

            try {
                input = assets.open("cardrecognizer/model" + path);
                int inputLength = input.available();

                // A file whose cached length equals the length reported by available() is left
                // alone; otherwise it is overwritten, not appended to.
                if(file.length() != inputLength)
                {
                    output = new FileOutputStream(file, false);
                    byte[] buffer = new byte[1024];
                    int length;

                    while((length = input.read(buffer)) > 0)
                    {
                        output.write(buffer, 0, length);
                    }
                }
            }
            finally
            {
                if(input != null)
                {
                    try
                    {
                        input.close();
                    }
                    catch (IOException e)
                    {
                        // NOP
                    }
                }
                if(output != null)
                {
                    try
                    {
                        output.flush();
                        output.close();
                    }
                    catch (IOException e)
                    {
                        // NOP
                    }
                }
                file.getPath();
            }
        }
        // directory
        else
        {
            File dir = new File(modelDir, path);
            if(!dir.exists())
            {
                dir.mkdirs();
            }

            for(int i = 0; i < children.length; i++)
            {
                copyAssetTree(path + "/" + children[i]);
            }
        }
    }
}
