/*
 * Wraps an input connection and changes two calls according to mode. In mode 0, commitContent
 * turns the committed content into ClipData and inserts it into the target view of a
 * TaggedDelegate. In mode 1, a delete with nothing before the cursor also tells a ContentSink to
 * remove its last character. Any case these paths do not handle falls through to the wrapped
 * connection.
 */
package app.syromex;

import app.view.walk.ConnectionState;
import app.view.walk.ContentHelper;
import app.view.walk.ContentInfoBuilder;
import app.view.walk.DreamInsertionAdapter;

import app.delegates.TaggedDelegate;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import connection.EditorConnection;

import editing.EditorContentSink;

import receive.ContentSink;

import widget.ReceiverView;

import compat.ContentHolder;
import compat.ContentInfoHolder;

public final class ContentInputConnection extends InputConnectionWrapper
{
	public final Object delegate;
   public final int mode;

	public ContentInputConnection(EditorConnection connection, ContentSink sink)
	{
		// Passing true makes the wrapper mutable, so its target connection can be replaced later.
		super(connection, true);
      this.mode = 1;

      this.delegate = sink;
	}

	public ContentInputConnection(InputConnection ic, TaggedDelegate callback)
	{
		super(ic, false);
      this.mode = 0;

      this.delegate = callback;
	}


   @Override
   public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts)
   {
		if(this.mode == 0)
      {
			ContentHolder holder = inputContentInfo != null
							? new ContentHolder(new ContentInfoHolder(inputContentInfo, 24), 18)
						   : null;

			TaggedDelegate tagged = (TaggedDelegate)this.delegate;

			Bundle finalOpts;

			// When the read-URI grant flag is set, permission is requested before the content is
			// used. If that request throws, the call falls back to the wrapped connection without
			// inserting anything.
			if((flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0)
			{
            try {
               InputContentInfo contentInfo = (InputContentInfo)((ContentInfoHolder)holder.inner).inner;
               contentInfo.requestPermission();
            }
            catch(Exception exc) {
               return super.commitContent(inputContentInfo, flags, opts);
            }

					InputContentInfo contentInfo = (InputContentInfo)((ContentInfoHolder)holder.inner).inner;
					// The options are copied so the caller's Bundle is not modified when the
					// content info is added.
					finalOpts = opts == null
						 ? new Bundle()
		             : new Bundle(opts);

					finalOpts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
			}
			else
			{
					finalOpts = opts;
			}

			ContentInfoHolder contentInfoHolder = ((ContentInfoHolder)holder.inner);
			InputContentInfo inputContentInfo_1 = ((InputContentInfo) contentInfoHolder.inner);
			ClipData clipData = new ClipData(inputContentInfo_1.getDescription(), new ClipData.Item(inputContentInfo_1.getContentUri()));
			ContentInfoBuilder builder;

			// On API 31 and later a ContentInfoHolder builds the result; earlier levels fill a
			// ConnectionState. Both builders are given the same clip and the source value 2.
			if(Build.VERSION.SDK_INT >= 31) 
			{
				builder = new ContentInfoHolder(clipData, 2);
			}
			else 
			{
				ConnectionState state = new ConnectionState();
				builder = state;
				state.clipData = clipData;
				state.source = 2;
			}

			builder.setLinkUri(inputContentInfo_1.getLinkUri());
			builder.setExtras(finalOpts);

			DreamInsertionAdapter contentInfo1 = builder.build();

			ReceiverView receiverView = (ReceiverView)tagged.target;

			// A null result means the view used all of the content, so the call reports success.
			// Any leftover content falls through to the wrapped connection.
			if(ContentHelper.insertContent(receiverView, contentInfo1) == null) {
				return true;
			}
		}

		return super.commitContent(inputContentInfo, flags, opts);
   }


   @Override 
   public boolean deleteSurroundingText(int beforeLength, int afterLength) 
   {
      if( this.mode != 1 ) 
         return super.deleteSurroundingText(beforeLength, afterLength);

      // One character before the cursor is enough to tell whether the cursor is at the start of
      // the text.
      CharSequence textBeforeCursor = this.getTextBeforeCursor( 1, 0 );

      // a delete with nothing before the cursor
      if (textBeforeCursor != null && textBeforeCursor.length() == 0) 
      {
         final ContentSink sinkDelegate = (ContentSink)this.delegate;

         if (sinkDelegate != null)
            ((EditorContentSink)sinkDelegate).removeLastCharacter();
      }

      // The delete is always forwarded, even after the sink has been notified.
      return super.deleteSurroundingText(beforeLength, afterLength);
   }
}
