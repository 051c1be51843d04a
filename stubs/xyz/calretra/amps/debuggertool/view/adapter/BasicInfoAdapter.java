// Stand-in for the AMPS ad SDK's debugger tool (not served): the list of basic-info rows, each a text row built in code.
package xyz.calretra.amps.debuggertool.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import xyz.calretra.amps.debuggertool.bean.BasicInfoBean;

public class BasicInfoAdapter extends RecyclerView.Adapter<BasicInfoAdapter.ViewHolder> {
    private final Context context;
    private final List<BasicInfoBean> list;

    public BasicInfoAdapter(Context context, List<BasicInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    /**
     * A section header shows its title in bold; another row shows "title：value", where the value
     * is the content, or √/× for a row built with a 1/0 flag.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BasicInfoBean bean = list.get(position);
        TextView textView = (TextView) holder.itemView;
        if (bean.isTitle()) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setText(bean.getTitle());
        } else {
            String value = bean.getIsRight() == -1 ? bean.getContent() : (bean.getIsRight() == 1 ? "√" : "×");
            textView.setTypeface(Typeface.DEFAULT);
            textView.setText(bean.getTitle() + "：" + value);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
