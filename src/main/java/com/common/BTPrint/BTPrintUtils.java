/*
 * Builds an ESC/POS receipt as one byte array from a PintInfoBean and writes it to a Bluetooth
 * printer over an RFCOMM socket. One shared instance holds the adapter from init, the open socket
 * and the connected address. connect and send both queue tasks on a single-thread executor, so a
 * print requested right after connect runs only after that connection attempt has finished.
 * receipt chains cmd and text calls into one buffer on the caller's thread, and the queued send
 * writes the whole buffer at once. A failed write closes the socket, so the next connect opens a
 * fresh one instead of returning early.
 */
package com.common.BTPrint;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.text.TextUtils;

import com.common.GPPrint.PintInfoBean;
import com.jalvavik.bdsh.utils.DebugUtils;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 蓝牙小票打印：按 ESC/POS 指令排版小票(GBK 编码，58mm 纸宽)，通过串口服务(SPP)写给蓝牙打印机。
 * 连接和发送在同一个后台线程里按顺序进行，不阻塞界面
 */
public class BTPrintUtils {
    /**
     * Standard Serial Port Profile service UUID, passed to the remote device when opening the
     * RFCOMM socket.
     */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final Charset GBK = Charset.forName("GBK");
    /**
     * A 32-character separator with its own newline, appended between receipt sections.
     */
    private static final String LINE = "--------------------------------\n";
    /**
     * Created lazily by the synchronized getInstance, so all callers share one socket and one
     * worker thread.
     */
    private static BTPrintUtils instance;

    /**
     * Null until init runs or when the system has no BluetoothManager; connect then falls back to
     * the default adapter.
     */
    private BluetoothAdapter mService;//本机蓝牙，init 后可用
    /**
     * Read and replaced only inside tasks running on worker; null means there is no usable
     * connection.
     */
    private BluetoothSocket socket;
    /**
     * Set only after a successful connect and compared with the requested address, so a repeated
     * connect to the same printer returns early.
     */
    private String address;//已连接的打印机地址
    /**
     * One background thread runs connects and sends in submission order, so two tasks never touch
     * socket and address at the same time.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static synchronized BTPrintUtils getInstance() {
        if (instance == null) {
            instance = new BTPrintUtils();
        }
        return instance;
    }

    public BluetoothAdapter getmService() {
        return mService;
    }

    /**
     * Uses the application context so that looking up the adapter does not depend on the calling
     * screen; a null manager leaves mService null.
     */
    public void init(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getApplicationContext()
                .getSystemService(Context.BLUETOOTH_SERVICE);
        mService = manager == null ? null : manager.getAdapter();
    }

    /**
     * 连接指定地址的蓝牙打印机：已连着它时不重连，否则先断开之前的连接
     */
    public void connect(final String address) {
        // The whole connect runs on worker, so this method returns at once and any send queued
        // afterwards waits for it.
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // The field is read through BTPrintUtils.this because the parameter has the same
                // name; a live socket to the same address is kept as is.
                if (socket != null && socket.isConnected() && address.equals(BTPrintUtils.this.address)) {
                    return;
                }
                // Drops the previous connection first, so a failed attempt leaves socket null
                // instead of still pointing at the old printer.
                close();
                BluetoothAdapter adapter = mService != null ? mService : BluetoothAdapter.getDefaultAdapter();
                try {
                    // s.connect blocks until the link is up or fails; socket and address are
                    // assigned only afterwards, so send never picks up a half-opened socket.
                    BluetoothSocket s = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(SPP_UUID);
                    s.connect();
                    socket = s;
                    BTPrintUtils.this.address = address;
                } catch (Exception e) {
                    // Failures are only logged and the caller gets no callback; a later send then
                    // finds socket null and logs that the printer is not connected.
                    DebugUtils.print("蓝牙打印机连接失败:" + address + " " + e);
                }
            }
        });
    }

    /**
     * Close errors are ignored because the socket is thrown away either way; clearing the field is
     * what marks the connection as gone.
     */
    private void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (Exception ignored) {
            }
            socket = null;
        }
    }

    /**
     * 通用格式
     */
    public void Print_Ex(PintInfoBean bean, boolean QRcode) {
        // Builds the bytes right away on the caller's thread and queues them; false keeps the
        // items and the note at normal size.
        send(receipt(bean, QRcode, false));
    }

    /**
     * 大字格式：商品和备注放大打印
     */
    public void Print_ExV2(PintInfoBean bean, boolean QRcode) {
        // true makes receipt switch the item lines and the note to double height.
        send(receipt(bean, QRcode, true));
    }

    /**
     * With no socket, the receipt is dropped after a log line; a write error closes the socket so
     * the next connect reconnects.
     */
    private void send(final byte[] data) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (socket == null) {
                    DebugUtils.print("蓝牙打印机未连接");
                    return;
                }
                try {
                    OutputStream out = socket.getOutputStream();
                    out.write(data);
                    out.flush();
                } catch (Exception e) {
                    DebugUtils.print("蓝牙打印失败:" + e);
                    close();
                }
            }
        });
    }

    /**
     * Lays the receipt out in order: centered header, order facts, item lines, charges, totals,
     * buyer block, shop phone, an optional QR code, then feed and cut. Each size change is reset
     * after its section, so every section starts at normal size unless big turns enlargement on
     * again.
     */
    private static byte[] receipt(PintInfoBean bean, boolean QRcode, boolean big) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ESC @ clears any mode left over from an earlier job, so every receipt starts from the
        // printer's defaults.
        cmd(out, 0x1B, 0x40);//初始化
        cmd(out, 0x1B, 0x61, 1);//居中
        cmd(out, 0x1D, 0x21, 0x11);//倍宽倍高
        text(out, bean.getTitle() + "\n");
        // The sequence number is printed only when it is present and is not the literal text null.
        if (has(bean.getOrderPreNo())) {
            text(out, "#" + bean.getOrderPreNo() + "\n");
        }
        // GS ! with 0 clears both width and height doubling before the order-type lines.
        cmd(out, 0x1D, 0x21, 0);
        // isAppointment is an Integer, so the null check has to come before the comparison to
        // avoid unboxing null.
        if (bean.getIsAppointment() != null && bean.getIsAppointment() == 1) {
            text(out, "[预约单]\n");
        }
        // Only isZiQu equal to 1 selects self pickup; any other value, including the default 0,
        // prints home delivery.
        text(out, bean.getIsZiQu() == 1 ? "顾客到店自取\n" : "配送到家\n");
        cmd(out, 0x1B, 0x61, 0);//左对齐
        text(out, LINE + "订单号:" + bean.getOrderNo() + "\n下单时间:" + bean.getOrderTime() + "\n"
                + (bean.getIsZiQu() == 1 ? "自取时间:" : "送达时间:") + bean.getWantTime() + "\n" + LINE);
        if (big) {
            cmd(out, 0x1D, 0x21, 0x01);//倍高
        }
        List<PintInfoBean.PintDetailBean> list = bean.getList();
        if (list != null) {
            for (PintInfoBean.PintDetailBean item : list) {
                // The mark needs both the order flag and the item flag to be the string 1; for
                // example, order 1 with item 0 prints no mark.
                String zheKou = "1".equals(bean.isZhekou) && "1".equals(item.isZheKou) ? "(折)" : "";
                // The name goes on one line, and quantity and price go indented on the next; for
                // example, quantity 2 and price 12.5 print as "    x2    12.5".
                text(out, item.getName() + zheKou + "\n    x" + item.getNum() + "    " + item.getPrice() + "\n");
            }
        }
        cmd(out, 0x1D, 0x21, 0);
        text(out, LINE);
        // canJuCount and packetPrice are boxed, so each is null-checked before the > 0 test; null
        // or 0 skips the line.
        if (bean.getCanJuCount() != null && bean.getCanJuCount() > 0) {
            text(out, "餐具:" + bean.getCanJuCount() + "份 " + bean.getCanJuPrice() + "\n");
        }
        if (bean.getPacketPrice() != null && bean.getPacketPrice() > 0) {
            text(out, "打包费:" + bean.getPacketPrice() + "\n");
        }
        if (bean.getIsZiQu() != 1) {
            text(out, "运费:" + bean.getDeliveryMoney() + "\n");
        }
        text(out, "店铺优惠:" + bean.getAwardMoney() + "\n");
        if (bean.getGamesList() != null) {
            for (String game : bean.getGamesList()) {
                text(out, game + "\n");
            }
        }
        text(out, "总件数:" + bean.getTotalCount() + "\n总价:" + bean.getTotalMoney() + "\n实付款:"
                + bean.getPayMoney() + "\n支付方式:" + bean.getPayType() + "\n");
        if (bean.getIsRefundApply() != null && bean.getIsRefundApply() == 1) {
            text(out, "用户申请退款\n");
        }
        if (bean.getIsPartCancelApply() > 0) {
            text(out, "已部分退款，商品为退款后数量\n");
        }
        // Only the note is enlarged again in big mode, and size is reset afterwards so the buyer
        // block prints at normal size.
        if (has(bean.getNote())) {
            if (big) {
                cmd(out, 0x1D, 0x21, 0x01);
            }
            text(out, "备注:" + bean.getNote() + "\n");
            cmd(out, 0x1D, 0x21, 0);
        }
        text(out, LINE + bean.getBuyer() + " " + bean.getBuyerPhone() + "\n");
        if (bean.getIsZiQu() != 1) {
            // The room address is appended after a space only when it is real, which avoids a
            // trailing null.
            text(out, bean.getBuyerAddress() + (has(bean.getBuyerRoomAddress()) ? " " + bean.getBuyerRoomAddress() : "") + "\n");
        }
        text(out, LINE);
        if (!TextUtils.isEmpty(bean.getDescs())) {
            text(out, bean.getDescs() + "\n");
        }
        text(out, "店铺电话:" + bean.getShopPhone() + "\n");
        // The QR code carries the order number and is skipped when that number is empty, even if
        // QRcode is true.
        if (QRcode && !TextUtils.isEmpty(bean.getOrderNo())) {
            qrCode(out, bean.getOrderNo());
        }
        // Blank lines feed paper after the last printed content, before the cut command.
        text(out, "\n\n\n");
        cmd(out, 0x1D, 0x56, 0x42, 0);//走纸切纸
        return out.toByteArray();
    }

    /**
     * 居中打印订单号二维码(GS ( k)
     */
    private static void qrCode(ByteArrayOutputStream out, String content) {
        // The content is encoded once, so the length sent matches exactly the bytes written.
        byte[] data = content.getBytes(GBK);
        // The length counts the three bytes 0x31 0x50 0x30 that follow it, plus the data; for
        // example, an 18-byte order number gives len 21.
        int len = data.length + 3;
        cmd(out, 0x1B, 0x61, 1);
        cmd(out, 0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, 0x06);//模块大小
        // len % 256 and len / 256 are the low and high length bytes; for example, 300 becomes 44
        // and 1.
        cmd(out, 0x1D, 0x28, 0x6B, len % 256, len / 256, 0x31, 0x50, 0x30);//存入数据
        out.write(data, 0, data.length);
        // The code is printed only after its data is stored, and alignment then goes back to left
        // for the text that follows.
        cmd(out, 0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30);//打印
        cmd(out, 0x1B, 0x61, 0);
    }

    /**
     * 详情页拼接的字段在订单没有时是 "null"，不打印
     */
    private static boolean has(String value) {
        // For example, an orderPreNo of null, of an empty string or of the text null all print no
        // # line.
        return !TextUtils.isEmpty(value) && !"null".equals(value);
    }

    /**
     * Each int goes through write(int), which keeps only the low 8 bits.
     */
    private static void cmd(ByteArrayOutputStream out, int... bytes) {
        for (int b : bytes) {
            out.write(b);
        }
    }

    /**
     * Writes to a ByteArrayOutputStream cannot fail, so no exception handling is needed here.
     */
    private static void text(ByteArrayOutputStream out, String text) {
        byte[] data = text.getBytes(GBK);
        out.write(data, 0, data.length);
    }
}
