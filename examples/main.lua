-- Prints the Java functions the game offers to Lua, then calls two of them.
local names = {}
for name in pairs(velneria) do names[#names + 1] = name end
table.sort(names)
print("velneria: " .. table.concat(names, ", "))
velneria.showTJOfferWall()
if velneria.channelLogin then
    velneria.channelLogin(function(channel, status, uid)
        print("channelLogin: " .. channel .. " " .. status .. " '" .. uid .. "'")
    end)
end
