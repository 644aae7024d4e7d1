/*
 * Shows one demo page chosen by a status string from the fragment's arguments. For the statuses
 * "one" to "four", it loads a drawable into the image view with Glide and sets message and heading
 * strings, some with a colored span. newInstance stores the layout id and status, onCreate reads
 * them back, and onCreateView inflates the layout and fills it. The "loadAd" status instead checks
 * the network and then either requests a native ad or shows its start controls. Statuses "one" to
 * "four" end by aligning the message to the start, while "loadAd" and unknown statuses return
 * without that step.
 */
package app.ui.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.internal.ads.zzbij;
import com.google.android.gms.internal.ads.zzblk;
import com.mp3.cutter.ringtone.maker.trimmer.R;

import app.util.NetworkHelper;
import app.util.PathHelper;
import f.c.b.a.e.a.ao;
import f.c.b.a.e.a.ep;
import f.c.b.a.e.a.es;
import f.c.b.a.e.a.fs;
import f.c.b.a.e.a.gp;
import f.c.b.a.e.a.io;
import f.c.b.a.e.a.l30;
import f.c.b.a.e.a.qr;
import f.c.b.a.e.a.r60;
import f.c.b.a.e.a.rr;
import f.c.b.a.e.a.xp;
import f.c.b.a.e.a.yo;

public final class DemoFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Read from the arguments in onCreate, and 0 when the fragment has no arguments.
     */
    public int layoutResId;
    /**
     * Never null after onCreate, because a missing value falls back to "brush", which matches no
     * branch and returns the inflated view unchanged.
     */
    public String gifStatus;
    public ImageView gifImageView;
    public TextView messageView;
    public TextView headView;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(layoutResId, container, false);


        gifImageView = view == null ? null : (ImageView) view.findViewById(R.id.gifImageView);
        messageView = view == null ? null : (TextView) view.findViewById(R.id.tv_bottom);
        headView = view == null ? null : (TextView) view.findViewById(R.id.tv_top);
        if (view != null) {
            view.findViewById(R.id.consRoot);
        }

        if (gifStatus.equals("one")) {
            Glide.with(this).load(getContext() == null ? null : ContextCompat.getDrawable(getContext(), R.drawable.one_demo)).into(gifImageView);

            SpannableString spannable = new SpannableString(getString(R.string.one_message));
            // Colors characters 16 to 27 of the message; setSpan throws if the string is shorter
            // than 28 characters, so this resource must keep at least that length in every locale.
            spannable.setSpan(new ForegroundColorSpan(-256), 16, 28, 33);
            if (messageView != null) {
                messageView.setText(spannable);
            }
            SpannableString spannable2 = new SpannableString(getString(R.string.one_head));
            // Colors the first three characters of the heading.
            spannable2.setSpan(new ForegroundColorSpan(-256), 0, 3, 33);
            if (headView != null) {
                headView.setText(spannable2);
            }
            // Only a non-null messageView falls through to the gravity step after the branch
            // chain.
            if (messageView == null) {
                return view;
            }
        } else if (gifStatus.equals("two")) {
            Glide.with(this).load(getContext() == null ? null : ContextCompat.getDrawable(getContext(), R.drawable.two_demo)).into(gifImageView);

            if (messageView != null) {
                messageView.setText(getString(R.string.two_message));
            }
            SpannableString spannable3 = new SpannableString(getString(R.string.two_head));
            // Colors the first five characters, so the heading string must have at least five
            // characters.
            spannable3.setSpan(new ForegroundColorSpan(-256), 0, 5, 33);
            if (headView != null) {
                headView.setText(spannable3);
            }
            if (messageView == null) {
                return view;
            }
        } else if (gifStatus.equals("three")) {
            Glide.with(this).load(getContext() == null ? null : ContextCompat.getDrawable(getContext(), R.drawable.three_demo)).into(gifImageView);

            if (messageView != null) {
                messageView.setText(getString(R.string.three_message));
            }

            SpannableString spannable4 = new SpannableString(getString(R.string.three_head));
            spannable4.setSpan(new ForegroundColorSpan(-256), 0, 5, 33);
            if (headView != null) {
                headView.setText(spannable4);
            }
            if (messageView == null) {
                return view;
            }
        } else if (gifStatus.equals("four")) {
            Glide.with(this).load(getContext() == null ? null : ContextCompat.getDrawable(getContext(), R.drawable.four_demo)).into(gifImageView);
            if (messageView != null) {
                messageView.setText(getString(R.string.four_message));
            }
            SpannableString spannable5 = new SpannableString(getString(R.string.four_head));
            spannable5.setSpan(new ForegroundColorSpan(-256), 0, 5, 33);
            if (headView != null) {
                headView.setText(spannable5);
            }
            if (messageView == null) {
                return view;
            }
        }else if(gifStatus.equals("loadAd")) {
            // Both views must exist in the layout used with this status, because they are used
            // without null checks.
            TextView ivAnim = view.findViewById(R.id.ivAnim);
            TextView tvStart = view.findViewById(R.id.tvGo);

            // When a network is connected, the start controls are hidden and an ad load begins.
            // Otherwise the controls are shown.
            if (NetworkHelper.isNetworkConnected(getContext())) {
                ivAnim.setVisibility(View.GONE);
                tvStart.setVisibility(View.GONE);

                VideoOptions.Builder builder = new VideoOptions.Builder();
                // Videos in the ad start muted.
                builder.setStartMuted(true);
                final VideoOptions videoOptions = new VideoOptions(builder);
                Context context = requireContext();
                String adUnitId = requireContext().getResources().getString(R.string.NATIVE_AD_DEMO_ID);
                f.c.b.a.a.x.a.h(context, "context cannot be null");
                ep adSource = gp.f.b;
                l30 provider = PathHelper.providerFor(adSource);
                xp loaderBuilder = new yo(adSource, context, adUnitId, provider).d(context, false);

                // The loaded-ad listener gets this fragment and the inflated view, and is
                // registered with the loader builder next.
                DemoAdLoadedListener listener =  new DemoAdLoadedListener(this, view);

                // Each builder step catches its own RemoteException and only logs it, so a failed
                // step does not stop the later ones.
                try {
                    loaderBuilder.N3(new r60(listener));
                } catch (RemoteException e) {
                    f.c.b.a.a.x.a.Q2("Failed to add google native ad listener", e);
                }

                AdLoadListener adListener = new AdLoadListener();
                try {
                    loaderBuilder.Z0(new ao(adListener));
                } catch (RemoteException e) {
                    f.c.b.a.a.x.a.Q2("Failed to set AdListener.", e);
                }
                try {
                    loaderBuilder.a1(new zzblk(4, false, -1, false, 1, new zzbij(videoOptions), false, 0));
                } catch (RemoteException e) {
                    f.c.b.a.a.x.a.Q2("Failed to specify native ad options", e);
                }
                AdLoader adLoader;
                // If building fails, a fallback AdLoader is made around the error object from
                // PathHelper.loaderError, so adLoader is never null when the request is sent.
                try {
                    adLoader = new AdLoader(context, loaderBuilder.b(), io.a);
                } catch (RemoteException e) {
                    fs errorLoader = PathHelper.loaderError("Failed to build AdLoader.", e);
                    adLoader = new AdLoader(context, new es(errorLoader), io.a);
                }
                qr requestBuilder = new qr();
                rr request = PathHelper.buildRequest(requestBuilder.d, "YOUR_TEST_DEVICE_ID", requestBuilder);
                // Success and failure both return the view here, so this branch never reaches the
                // gravity step.
                try {
                    adLoader.c.c0(adLoader.a_4.a(adLoader.b, request));
                    return view;
                } catch (RemoteException e) {
                    f.c.b.a.a.x.a.I2("Failed to load ad.", e);
                    return view;
                }

            } else {
                // Without a network connection no ad is requested, and the start controls stay
                // visible.
                ivAnim.setVisibility(View.VISIBLE);
                tvStart.setVisibility(View.VISIBLE);
            }
            return view;
        } else {
            return view;
        }
        // Aligns the message text to the start
        messageView.setGravity(Gravity.START);
        return view;
    }

    /**
     * The keys "layoutResId" and "GifStatus" must match the ones read back in onCreate.
     */
    public static final DemoFragment newInstance(int layoutResId, String status) {
        DemoFragment demoFragment = new DemoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("layoutResId", layoutResId);
        bundle.putString("GifStatus", status);
        demoFragment.setArguments(bundle);
        return demoFragment;
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        this.layoutResId = arguments == null ? 0 : arguments.getInt("layoutResId");
        Bundle arguments2 = getArguments();
        // Used when there is no argument bundle or it has no "GifStatus" entry.
        String status = "brush";
        if (arguments2 != null) {
            String storedStatus = arguments2.getString("GifStatus");
            if (storedStatus != null) {
                status = storedStatus;
            }
        }
        this.gifStatus = status;
    }
}
