/*
 * Shows a list of DocumentsItem as rows with a name, an optional description, a type icon and two
 * buttons. Each bind takes the type from the last three characters of the item's document URL.
 * That choice sets the icon, the "type" extra that the view button sends with the URL and name to
 * ContainWebView, and a download button that queues the URL with the system DownloadManager. The
 * constructor keeps the caller's list itself rather than a copy. RecyclerView only redraws changed
 * rows after the caller notifies this adapter.
 */
package com.talnebex.cardcoco.Adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.talnebex.cardcoco.ContainWebView;
import com.talnebex.cardcoco.ModelLayer.Entities.DocumentsItem;
import com.talnebex.cardcoco.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BroucherAdapter extends RecyclerView.Adapter<BroucherAdapter.viewholder> {
    private final Context context;
    /**
     * Read by position in onBindViewHolder and for its size in getItemCount, so both always see
     * the same list the caller passed in.
     */
    private ArrayList<DocumentsItem> broucherList;

    public BroucherAdapter(Context context, ArrayList<DocumentsItem> documents) {
        this.context = context;
        this.broucherList = documents;
    }

    @Override
    public viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's XML layout params take effect,
        // while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.broucher_adapter_layout, parent, false);
        return new BroucherAdapter.viewholder(view);
    }

    @Override
    public void onBindViewHolder(viewholder holder, int position) {

        // Final because the anonymous listeners below capture it, so each click acts on the item
        // that was bound to the row most recently.
        final DocumentsItem documentsItem =  broucherList.get(position);

        holder.tv_name.setText(documentsItem.getDocumentName());
        holder.tv_desc.setText(documentsItem.getDocumentDescription());
        // The check reads the text the TextView holds, not the raw field, so a null description,
        // which setText shows as empty, is hidden too. The VISIBLE branch is needed because a
        // recycled row may still be GONE from an earlier item.
        if (TextUtils.isEmpty(holder.tv_desc.getText().toString())){
            holder.tv_desc.setVisibility(View.GONE);
        } else {
            holder.tv_desc.setVisibility(View.VISIBLE);
        }

        // Rows whose URL is null or 5 chars or shorter get no icon or listeners: the else below
        // clears those a recycled holder kept from its previous item.
        if (documentsItem.getDocument() != null && documentsItem.getDocument().length()>5) {
            // last three characters of the document url tell its type
            String extension = documentsItem.getDocument().substring(documentsItem.getDocument().length() - 3);
            // Matching ignores case, so "A.PDF" counts. A ".docx" URL ends in "ocx" and a ".doc"
            // URL in "doc"; both take the Word branch.
            if (extension.equalsIgnoreCase("pdf")){
                // The PDF icon is a bundled drawable. The callback's methods are empty, so nothing
                // further happens whether the load succeeds or fails.
                Picasso.with(context)
                        .load(R.drawable.pdf_cdf)
                        .into(holder._iv, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                            }
                        });
                holder.download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // DownloadManager runs the transfer in the system's own service. All three
                        // branches save into the public Downloads folder under the document's own
                        // file name, the last segment of its URL.
                        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                        Uri uri = Uri.parse(documentsItem.getDocument());
                        DownloadManager.Request request = new DownloadManager.Request(uri);
                        request.setTitle(documentsItem.getDocumentName());
                        request.setDescription("Downloading...");
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                        downloadManager.enqueue(request);
                        Toast.makeText(context, "Start Downloading...", Toast.LENGTH_SHORT).show();
                    }
                });

                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ContainWebView.class);
                        intent.putExtra("document_url",documentsItem.getDocument());
                        intent.putExtra("name",documentsItem.getDocumentName());
                        // The three branches send "pdf", "docx" and "image" under this key, always
                        // with the full URL and the item name.
                        intent.putExtra("type","pdf");
                        context.startActivity(intent);
                    }
                });
            }else if (extension.equalsIgnoreCase("ocx") || extension.equalsIgnoreCase("doc")){
                Picasso.with(context)
                        .load(R.drawable.word_docx)
                        .into(holder._iv, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                            }
                        });
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ContainWebView.class);
                        intent.putExtra("document_url",documentsItem.getDocument());
                        intent.putExtra("name",documentsItem.getDocumentName());
                        // Both Word endings send "docx", so a ".doc" file reaches the viewer under
                        // the same tag as a ".docx" one.
                        intent.putExtra("type","docx");
                        context.startActivity(intent);
                    }
                });

                holder.download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                        Uri uri = Uri.parse(documentsItem.getDocument());
                        DownloadManager.Request request = new DownloadManager.Request(uri);
                        request.setTitle(documentsItem.getDocumentName());
                        request.setDescription("Downloading...");
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                        downloadManager.enqueue(request);
                        Toast.makeText(context, "Start Downloading...", Toast.LENGTH_SHORT).show();
                    }
                });
            }else {
                // Any ending other than pdf, ocx or doc is treated as an image and loaded straight
                // from the URL.
                Picasso.with(context)
                        .load(documentsItem.getDocument())
                        .into(holder._iv, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                            }
                        });
                // Any URL whose last three characters are not pdf, ocx or doc ends up here. For
                // example "a.png" ends in "png" and "notes.txt" in "txt", and both are opened with
                // type "image".
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ContainWebView.class);
                        intent.putExtra("document_url",documentsItem.getDocument());
                        intent.putExtra("name",documentsItem.getDocumentName());
                        intent.putExtra("type","image");
                        context.startActivity(intent);
                    }
                });

                holder.download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                        Uri uri = Uri.parse(documentsItem.getDocument());
                        DownloadManager.Request request = new DownloadManager.Request(uri);
                        request.setTitle(documentsItem.getDocumentName());
                        request.setDescription("Downloading...");
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                        downloadManager.enqueue(request);
                        Toast.makeText(context, "Start Downloading...", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            // Cancelling first stops an icon still loading for the row's previous item from
            // landing in it after the image is cleared.
            Picasso.with(context).cancelRequest(holder._iv);
            holder._iv.setImageDrawable(null);
            holder.view.setOnClickListener(null);
            holder.download.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list directly, so items added to it appear only after
        // the caller notifies the adapter.
        return broucherList.size();
    }

    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row needs no
     * findViewById calls.
     */
    public class viewholder extends RecyclerView.ViewHolder{
        private TextView tv_name;
        private ImageView _iv;
        private Button view,download;
        private TextView tv_desc;

        public viewholder(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            _iv = itemView.findViewById(R.id._iv);
            // This "view" is the Button that opens the viewer, not the row's itemView.
            view = itemView.findViewById(R.id.view);
            download = itemView.findViewById(R.id.download);
            tv_desc = itemView.findViewById(R.id.tv_desc);
        }
    }
}
