/*
 * Starts a local HTTP trace server, launches the app, and pulls the home fragment's presenter and
 * info list out by reflection, so a lookup can be made directly. Answers arrive off the main
 * thread, so waitFor polls with the looper running until the list fills or a toast appears.
 */
package com.dalbeto.dangjian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalbeto.dangjian.mvp.model.entity.Info;
import com.dalbeto.dangjian.mvp.presenter.UserPresenter;
import com.dalbeto.dangjian.mvp.ui.activity.MainActivity;
import com.jess.arms.base.BaseFragment;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.TraceServer;

/** UserPresenter.requestInfos as Dagger builds it for the home tab, against the trace server on the setting's port. */
@RunWith(RobolectricTestRunner.class)
public class TraceLookupTest {
    private HttpServer server;
    private UserPresenter presenter;
    private List<Info> infos;

    @Before
    public void startServerAndApp() throws Exception {
        // The configured base URL must name an explicit port; otherwise getPort returns -1 and the
        // server cannot match it.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_domain)).getPort();
        // The traces file path is resolved against the working directory of the test run.
        server = TraceServer.start(port, Paths.get("stubs", "server", "traces.tsv"));
        MainActivity activity = TestSupport.start(true);
        presenter = (UserPresenter) TestSupport.field(BaseFragment.class,
                activity.getFragmentManager().findFragmentByTag("home"), "mPresenter");
        // This is the very list the adapter wraps, which is why the adapter's count below matches
        // it.
        infos = (List<Info>) TestSupport.field(UserPresenter.class, presenter, "mInfos");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Gives up after at most 200 rounds of 100 ms, about 20 seconds, without failing itself; the
     * assertions that follow catch a timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            TestSupport.idle();
        }
    }

    @Test
    public void lookupFillsListAndRendersRow() throws Exception {
        // This barcode has three records in the traces file; the row bound at index 2 shows the
        // third record's name, company and time.
        presenter.requestInfos(Map.of("barcode", "6901234567892"));
        waitFor(() -> !infos.isEmpty());
        assertEquals(3, infos.size());
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) TestSupport.field(UserPresenter.class, presenter, "mAdapter");
        assertEquals(3, adapter.getItemCount());
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 2);
        assertEquals("有机大米（5kg）", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("哈尔滨北方物流有限公司", ((TextView) row.itemView.findViewById(R.id.tv_company)).getText().toString());
        assertEquals("2026-10-12 出库运输", ((TextView) row.itemView.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void unknownBarcodeEndsInMessage() throws Exception {
        // An unknown barcode adds no records and ends in a toast, so the wait watches the toast
        // instead of the list.
        presenter.requestInfos(Map.of("barcode", "0000000000000"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无此商品条码对应记录", ShadowToast.getTextOfLatestToast());
        assertTrue(infos.isEmpty());
    }
}
