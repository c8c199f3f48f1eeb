/*
 * Holds the resolution label, file size label and download button of one quality row, looked up
 * once when the holder is created so binding does not search the view tree again.
 */
package app.download.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideoshamel.R;

public final class QualityViewHolder extends RecyclerView.ViewHolder {
    public TextView resolutionText;
    public TextView fileSizeText;
    public Button downloadButton;

    public QualityViewHolder(View itemView) {
        super(itemView);
        resolutionText = itemView.findViewById(R.id.resolution);
        fileSizeText = itemView.findViewById(R.id.fileSize);
        downloadButton = itemView.findViewById(R.id.downloadqua);
    }
}
